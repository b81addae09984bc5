/*
 * Unbinds a bank card for the detail screen. unbindBankCard checks that a view is attached and the
 * network is up, shows loading, calls the model's unbindCard on the io scheduler and delivers the
 * result on the main thread. Both outcomes are reported back through the view's onUnbindSuccess or
 * onUnbindFail, and a request error is shown as a fixed retry-later message. The handler, app
 * manager and application are held from construction until onDestroy clears them.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.NetworkUtils;
import com.talvatro.yc.mvp.contract.AccountContract.BankCardInfoDetailView;
import com.talvatro.yc.mvp.contract.AccountContract.BankCardModel;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class BankCardInfoDetailPresenter extends BasePresenter<BankCardModel, BankCardInfoDetailView> {
    private RxErrorHandler rxErrorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;


    public BankCardInfoDetailPresenter(BankCardModel model, BankCardInfoDetailView rootView, RxErrorHandler rxErrorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping these references after the base cleanup keeps the presenter from holding the
        // application and handler once the view is gone.
        this.rxErrorHandler = null;
        this.application = null;
        this.appManager = null;
    }


    /**
     * 解绑银行卡
     */
    public void unbindBankCard(String bankType) {
        // This is checked before the network test because both that branch and the request need a
        // view to report to.
        if (mRootView == null) {
            return;
        }

        if (!NetworkUtils.isConnected()) {
            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
            return;
        }

        mRootView.showLoading();
        mModel.unbindCard(bankType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        // The view may have detached while the request was in flight, so it is
                        // tested again here instead of relying on the check at entry.
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            if (baseJson.isSuccess()) {
                                mRootView.onUnbindSuccess();
                            } else {
                                mRootView.onUnbindFail(baseJson.getMessage());
                            }
                        } else {
                            com.orhanobut.logger.Logger.e("---->>onNext()--> mRootView is null");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t != null) {
                            com.orhanobut.logger.Logger.d("---->>onError:" + t.getMessage());
                        }
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.onUnbindFail("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }



}
