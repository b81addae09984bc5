package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.os.Message;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.UnionPayVCContract;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * The type Union pay vc presenter.
 */
public class UnionPayVCPresenter extends BasePresenter<UnionPayVCContract.UnionPayModel, UnionPayVCContract.UnionPayView> {

    /**
     * The M error handler.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * The M application.
     */
    private Application mApplication;
    /**
     * The M image loader.
     */
    private com.jess.arms.integration.AppManager mAppManager;

    /**
     * Instantiates a new Union pay vc presenter.
     *
     * @param model        the model
     * @param rootView     the root view
     * @param errorHandler the error handler
     * @param application  the application
     * @param appManager  the app manager
     */
    public UnionPayVCPresenter(UnionPayVCContract.UnionPayModel model, UnionPayVCContract.UnionPayView rootView
            , RxErrorHandler errorHandler, Application application, com.jess.arms.integration.AppManager appManager) {
        // Parameter order differs from TrafficQRPresenterExtPersonal: application comes before
        // appManager here, so callers must pass them in this order.
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;

    }

    /**
     * Pays the order with the quick-pay code: when paid the recharge screen hears so (its pay
     * success event) and this screen closes; a refusal shows the server's message.
     */
    public void fastPay(String orderId, String verifyCode) {
        mModel.tftFastPay(orderId, verifyCode).compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        if (mRootView == null) {
                            return;
                        }
                        if (json.isSuccess()) {
                            Message message = new Message();
                            message.what = EventBusTags.SETTING_EVENT_ACCOUNT_RECHARGE_PAY_SUCCESS;
                            EventBus.getDefault().post(message, "event_tag_account_recharge");
                            mRootView.killMyself();
                        } else {
                            mRootView.showMessage(json.getMessage());
                        }
                    }
                });
    }
}
