/*
 * Handles the feedback screen in two steps. fetchFeedBackTypes loads the selectable feedback
 * types. submitFeedback validates the text, checks connectivity and sends the type, description
 * and pictures to the model. Both requests run on the io scheduler and report on the Android main
 * thread. While the view is present, submission calls showLoading before the request, and every
 * reply or error calls a matching hideLoading.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.entity.Type;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.PicInfo;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FeedBackPresenter extends BasePresenter<BasicInfoContract.ModifyLoginPwdModel, BasicInfoContract.FeedBackView> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    public FeedBackPresenter(BasicInfoContract.ModifyLoginPwdModel model, BasicInfoContract.FeedBackView rootView
            , RxErrorHandler rxErrorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.errorHandler = rxErrorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * 获取反馈类型
     */
    public void fetchFeedBackTypes() {
        // The request always passes "0" to getTypeList. Only a successful reply with data reaches
        // the view; empty or failed replies are just logged at debug level, and errors use the
        // default handling through errorHandler.
        mModel.getTypeList("0")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseJson<List<Type>>>(errorHandler) {
            public void handleResponse(@NonNull BaseJson<List<Type>> json) {
                String errMsg;

                // With a null view, even a successful reply takes the else branch and is logged as
                // a failure.
                if (json.isSuccess() && mRootView != null) {
                    //处理服务器成功响应
                    if (json.hasData()) {
                        mRootView.showFeedBackTypes(json.getData());
                        return;
                    }

                    errMsg = "获取网点类型列表为 null";
                } else {
                    errMsg = "获取网点类型列表失败";
                }

                com.orhanobut.logger.Logger.d(errMsg);
            }

            @Override
            public void onNext(@NonNull BaseJson<List<Type>> json) {
                handleResponse(json);
            }
        });
    }

    /**
     * 提交意见反馈
     *
     * @param type 意见类型
     * @param desc 描述
     */
    public void submitFeedback(String type, String desc, List<PicInfo> picInfos) {
        // The description check comes first: a null or empty desc shows a prompt when a view
        // exists and always returns, so no request is sent. type and picInfos are not checked
        // here.
        if (TextUtils.isEmpty(desc)) {
            if (mRootView != null)
                mRootView.showMessage("请填写您的意见");
            return;
        }

        // Both the connectivity check and showLoading sit inside this null check, so with no view
        // the request is still sent without a network check.
        if (mRootView != null) {

            if (!NetworkUtils.isConnected()) {
                mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                return;
            }

            mRootView.showLoading();
        }

        mModel.submitFeedback(type, desc, picInfos)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                    // A failure reply shows the server's own message via showErrorMessage, while
                    // transport errors in onError show a fixed text via showMessage.
                    public void handleResponse(@NonNull BaseJson json) {
                        if (json.isSuccess() && mRootView != null) {
                            //处理服务器成功响应
                            mRootView.hideLoading();
                            mRootView.showFeedBackSuccess();
                        } else if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.showErrorMessage(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        com.orhanobut.logger.Logger.d("onError:" + t.getMessage());
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        handleResponse(json);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
