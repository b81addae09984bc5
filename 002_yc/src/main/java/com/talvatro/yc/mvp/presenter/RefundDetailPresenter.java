/*
 * Loads one refund's dealing detail and shows it on the refund-detail view. loadRefundDetail
 * passes the id to the model's getDealingDetail and applies the shared RxUtils scheduling. A
 * successful response's data goes to showRefundDetail, and any other response's server message
 * goes to showMessage. onDestroy releases the injected helpers after the base cleanup.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.RefundDetailContract;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RefundDetailPresenter extends BasePresenter<RefundDetailContract.RefundDetailModel, RefundDetailContract.RefundDetailView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public RefundDetailPresenter(RefundDetailContract.RefundDetailModel model, RefundDetailContract.RefundDetailView rootView) {
        super(model, rootView);
    }

    public void loadRefundDetail(String accountRefund){
        // onError is not overridden here, so transport failures go to the injected errorHandler
        // through ErrorHandleSubscriber.
        mModel.getDealingDetail(accountRefund).compose(RxUtils.applySchedulers(mRootView,true)).subscribe(new ErrorHandleSubscriber<BaseJson<Dealing>>(errorHandler) {
            @Override
            public void onNext(BaseJson<Dealing> json) {
                if (json.isSuccess() && mRootView != null) {
                    mRootView.showRefundDetail(json.getData());
                }else {
                    mRootView.showMessage(json.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the destroyed presenter no longer holds the error
        // handler, application, image loader or app manager.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
