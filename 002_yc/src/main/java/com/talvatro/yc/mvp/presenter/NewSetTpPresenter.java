/*
 * Backs the trade-password screen with three operations: setTp for a first password, modifyTp for
 * changing it given the old one, and resetTp using card number and login password. Each shows
 * loading, runs its model call on an IO thread, and on the main thread either reports success
 * through onTpOperationSuccess or shows the server message. Transport errors get a fixed retry
 * text. Only setTp changes shared state: on success it marks the stored User as having a trade
 * password and posts two tagged EventBus messages. Dependencies arrive by field and constructor
 * injection.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.os.Message;

import com.talvatro.yc.mvp.contract.NewSetTpContract.NewSetTpModel;
import com.talvatro.yc.mvp.contract.NewSetTpContract.View;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class NewSetTpPresenter extends BasePresenter<NewSetTpModel, View>{

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    /**
     * Used as the context for reading and saving the User through UserManager in setTp.
     */
    @Inject
    Application application;

    @Inject
    public NewSetTpPresenter(NewSetTpModel model, View rootView){
        super(model, rootView);
    }

    /**
     * Forwards newTp before confirmTp to setTradePwd, the reverse of this method's own parameter
     * order.
     */
    public void setTp(String confirmTp, String newTp){

        mRootView.showLoading();

        mModel.setTradePwd(newTp, confirmTp)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if(baseJson.isSuccess() && mRootView != null){
                            // Local state changes only when the cached User does not yet report a
                            // trade password. If it already does, the save and both events are
                            // skipped, so repeating a successful call posts nothing again.
                            User user = UserManager.getInstance().getUser(application);
                            if(!user.hasSetTP()){
                                user.setHasTP(1);
                                UserManager.getInstance().saveUser(application, user);
                                postFinalMyAccountEvent();
                                postAccountRechargeEvent();
                            }
                            // Loading is hidden before onTpOperationSuccess, so the spinner is
                            // already cleared when the view handles success.
                            mRootView.hideLoading();
                            mRootView.onTpOperationSuccess();
                        } else if(mRootView != null){
                            mRootView.hideLoading();
                            mRootView.showMessage(baseJson.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.d("访问服务器失败：" + e.getMessage());
                        if(mRootView != null){
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Same flow as setTp without the User update or the events; success and failure only reach the
     * view.
     */
    public void modifyTp(String oldTp, String newTp){
        mRootView.showLoading();
        mModel.modifyTradePwd(oldTp,newTp)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if(baseJson.isSuccess()&&mRootView!=null){
                            mRootView.hideLoading();
                            mRootView.onTpOperationSuccess();
                        }else if(mRootView != null){
                            mRootView.hideLoading();
                            mRootView.showMessage(baseJson.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.d("访问服务器失败：" + e.getMessage());
                        if(mRootView != null){
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }


    /**
     * Runs the base teardown, then drops the injected references.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Calls setTradePwdWithOldCode with the card number and login password. Like modifyTp, it
     * leaves the stored User and the event bus untouched.
     */
    public void resetTp(String cardNo, String loginPwd){

        mRootView.showLoading();

        mModel.setTradePwdWithOldCode(cardNo,loginPwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if(baseJson.isSuccess() && mRootView != null){
                            mRootView.hideLoading();
                            mRootView.onTpOperationSuccess();
                        } else if(mRootView != null){
                            mRootView.hideLoading();
                            mRootView.showMessage(baseJson.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.d("访问服务器失败：" + e.getMessage());
                        if(mRootView != null){
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }

    /**
     * post 我的账户事件
     */
    private void postFinalMyAccountEvent(){
        // The payload is an android.os.Message whose obj carries the Integer 1 and whose what
        // carries the EventBusTags constant. It is posted under the string tag, and only receivers
        // subscribed with that same tag get it.
        Message message = new Message();
        message.obj = 1;
        message.what = EventBusTags.SETTING_EVENT_FINAL_MY_ACCOUNT_UPDATE_SET_TP;
        EventBus.getDefault().post(message, "event_tag_final_my_account");
    }

    private void postAccountRechargeEvent(){
        // Same payload shape as postFinalMyAccountEvent, but with its own what constant and tag
        // string.
        Message message = new Message();
        message.obj = 1;
        message.what = EventBusTags.SETTING_EVENT_ACCOUNT_RECHARGE_UPDATE_HAS_TP;
        EventBus.getDefault().post(message, "event_tag_account_recharge");
    }
}
