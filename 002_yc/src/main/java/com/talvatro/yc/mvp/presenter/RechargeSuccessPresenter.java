/*
 * Fetches banners for the recharge-success screen and hands them to the view. The constructor
 * receives the model, view and RxErrorHandler directly. loadBanner runs the request on an IO
 * thread and switches back to the Android main thread before the subscriber touches the view. A
 * successful response with data reaches showBanners, an empty or failed response is only logged,
 * and a transport error shows a fixed retry message.
 */
package com.talvatro.yc.mvp.presenter;

import com.blankj.utilcode.util.NetworkUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 充值成功 Presenter
 *
 */
public class RechargeSuccessPresenter extends BasePresenter<AccountContract.BankCardModel, AccountContract.RechargeSuccessView> {

    /**
     * Passed in through the constructor rather than injected; the subscriber in loadBanner is
     * built with it.
     */
    private RxErrorHandler errorHandler;

    public RechargeSuccessPresenter(AccountContract.BankCardModel modal, AccountContract.RechargeSuccessView rootView, RxErrorHandler errorHandler) {
        super(modal, rootView);
        this.errorHandler = errorHandler;
    }

    public void loadBanner() {
        // Both guards return before any request starts; the offline case only writes a log line,
        // so the view gets no message.
        if (mRootView == null) {
            Logger.d("---->> mRootView is null");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            Logger.d("---->> 网络未连接");
            return;
        }
        Logger.d("-->getBanner-->");
        mModel.getBanners("2")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Banner>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<Banner>> json) {
                        // A success without data and a failed status both end in a log entry only,
                        // and the view is not called.
                        if (json.isSuccess() && mRootView != null) {
                            if (json.hasData() && mRootView != null) {
                                mRootView.showBanners(json.getData());
                            } else {
                                Logger.t(TAG).d("获取 Banner 为 null");
                            }
                        } else {
                            Logger.t(TAG).d("获取 Banner 失败");
                        }
                    }

                    // Replaces the inherited onError without calling it, so this failure shows the
                    // fixed text instead of going through errorHandler.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mRootView != null) {
                            Logger.d("---->>onError:" + e.getMessage());
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }
}
