/*
 * Submits a refund request and reports the outcome to the refund view. submitRefund sends the
 * RefundParams through the model's refund call with the shared RxUtils scheduling. A successful
 * response's Dealing goes to showDealing, and any other response is handed whole to
 * handleRefundResult. onDestroy drops the injected helpers after the base cleanup.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.RefundContract;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.RefundParams;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RefundPresenter extends BasePresenter<RefundContract.RefundModel, RefundContract.RefundView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    private int pageSize = 5;
    private int pageNum = 1;
    @Inject
    public RefundPresenter(RefundContract.RefundModel model, RefundContract.RefundView rootView) {
        super(model, rootView);
    }

    public void submitRefund(final RefundParams refundParams) {
        // Network failures are left to the inherited onError, which uses the injected
        // errorHandler.
        mModel.refund(refundParams).compose(RxUtils.applySchedulers(mRootView,true)).subscribe(new ErrorHandleSubscriber<BaseJson<Dealing>>(errorHandler) {
            @Override
            public void onNext(BaseJson<Dealing> json) {
                if (json.isSuccess() && mRootView != null) {
                    mRootView.showDealing(json.getData());
                }else {
                    mRootView.handleRefundResult(json);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup so this presenter keeps no reference to the injected
        // helpers once destroyed.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
