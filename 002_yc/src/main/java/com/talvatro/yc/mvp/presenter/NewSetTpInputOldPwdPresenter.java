/*
 * Checks the old trade password before the user may set a new one, and maps the answer to one of
 * four view reactions. checkOldPassword shows a loading state, runs the model check on an IO
 * thread and handles the reply on the main thread. A success opens the new-password step, status 1
 * an error dialog, status 2 a message dialog, and anything else a plain message. Errors go through
 * the shared error handler and then clear the loading state.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.NewSetTpInputOldPwdContract.NewSetTpInputOldPwdModel;
import com.talvatro.yc.mvp.contract.NewSetTpInputOldPwdContract.View;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class NewSetTpInputOldPwdPresenter extends BasePresenter<NewSetTpInputOldPwdModel, View>{

    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public NewSetTpInputOldPwdPresenter(NewSetTpInputOldPwdModel model, View rootView, RxErrorHandler errorHandler){
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void checkOldPassword(String oldPassword){
        if(mRootView != null){
            mRootView.showLoading();
        }
        mModel.checkOldTradePwd(oldPassword).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if(mRootView == null)
                            return;
                        // isSuccess is checked before the status codes, so a successful answer
                        // moves on whatever its status value. A failed answer with status 2, for
                        // example, ends in showMessageDialog.
                        if(baseJson.isSuccess()){
                            mRootView.goToNewPwd();
                        } else if(baseJson.getStatus() == 1){
                            mRootView.showErrorDialog(baseJson.getMessage());
                        } else if(baseJson.getStatus() == 2){
                            mRootView.showMessageDialog(baseJson.getMessage());
                        } else {
                            mRootView.showMessage(baseJson.getMessage());
                        }
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super first hands the error to the shared RxErrorHandler.
                        // hideLoading then stops the loading state this request started.
                        super.onError(t);
                        if(mRootView != null)
                            mRootView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy(){
        // Base cleanup runs first, then the references this presenter holds are released along
        // with it.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
