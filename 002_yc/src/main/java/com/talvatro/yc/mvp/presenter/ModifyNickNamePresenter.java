/*
 * Changes the user's nickname. modifyNickName rejects an empty name, sends it to the model's
 * modifyUserInfo with a null list, and on success updates the nickname of the locally stored User
 * from the response before saving it and telling the view. Requests subscribe on io and observe on
 * the main thread, and a failed response is only logged.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.ModifyUserInfo;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ModifyNickNamePresenter extends BasePresenter<AccountContract.BankCardModel, AccountContract.ModifyNickNameView> {

    /**
     * Backs the ErrorHandleSubscriber, so stream errors bypass handleResult.
     */
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    /**
     * Context for reading and saving the stored User through UserManager.
     */
    private Application application;

    public ModifyNickNamePresenter(AccountContract.BankCardModel model, AccountContract.ModifyNickNameView view, RxErrorHandler errorHandler,
                                   com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * 修改昵称
     */
    public void modifyNickName(String nickName) {
        // An empty or null name stops here with a prompt, and no request is sent.
        if (TextUtils.isEmpty(nickName)) {
            mRootView.showMessage("请填写新昵称");
            return;
        }
        // The cast gives the null second argument the type List, so the call matches the
        // List-taking signature; only the nickname is sent.
        mModel.modifyUserInfo(nickName, (List) null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ModifyUserInfo>>(errorHandler){
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        handleResult(baseJson);
                    }
                    public void handleResult(@NonNull BaseJson<ModifyUserInfo> baseJson){
                        if (baseJson.isSuccess()) {
                            // This is a read-modify-write of the stored user. The nickname comes
                            // from the response data, not from the typed text, and the updated
                            // User is saved before the view is told.
                            User user = UserManager.getInstance().getUser(application);
                            user.setNickName(baseJson.getData().getNickName());
                            UserManager.getInstance().saveUser(application, user);
                            mRootView.onModifyNickNameSuccess();
                        } else {
                            // A failed response is only logged, and the view gets no message.
                            Logger.d("修改昵称失败");
                        }
                    }
                });
    }
}
