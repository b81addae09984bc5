/*
 * Presents the home screen. It loads banners and news from the net-point model into the view,
 * uploads device info, and forwards news item clicks to showNews. Banner and news requests use
 * RxUtils.applySchedulers with the view and false, while the upload sets the io and main-thread
 * schedulers directly. The view is called only on success: failed or empty replies are logged,
 * banner and upload errors go to errorHandler, and news errors are dropped. onDestroy() releases
 * the injected objects, lists and adapters.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.NetPointContract;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.entity.News;
import com.talvatro.yc.mvp.model.entity.TFTCore;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.UploadDevicesInfosParams;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Implements OnRecyclerViewItemClickListener for News. Its a(View, int, News, int) forwards only the item to h.a.
 */
public class HomePresenter extends BasePresenter<NetPointContract.NetPointModel, NetPointContract.FinalApplyCardView> implements com.jess.arms.base.DefaultAdapter.OnRecyclerViewItemClickListener<News> {

    private Application application;
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;

    private List<TFTCore> tftCores;
    private com.jess.arms.base.DefaultAdapter newsAdapter;
    private List<News> newsList;
    private com.jess.arms.base.DefaultAdapter bannerAdapter;

    // 首页操作按钮
    private int[] iconIds = {
            R.drawable.icon_tianfu
            , R.drawable.icon_phone
            , R.drawable.icon_puka
            , R.drawable.icon_enquiries
            , R.drawable.icon_erweima
            , R.drawable.icon_more};

    public HomePresenter(NetPointContract.NetPointModel model, NetPointContract.FinalApplyCardView rootView
            , RxErrorHandler handler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = handler;
        this.appManager = appManager;
    }

    /**
     * 获取 Banners
     */
    public void fetchBanners() {
        // getBanners is always called with "1". The inner mRootView check repeats the outer one,
        // so only a success with data reaches showBanners. Empty and failed replies are only
        // logged under TAG, and errors take the default path through errorHandler.
        mModel.getBanners("1")
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Banner>>>(errorHandler) {
                    public void handleResponse(@NonNull BaseJson<List<Banner>> json) {
                        if (json.isSuccess() && mRootView != null) {
                            //处理服务器成功响应
                            if (json.hasData() && mRootView != null) {
                                mRootView.showBanners(json.getData());
                                return;
                            }

                            com.orhanobut.logger.Logger.t(TAG).d("获取 Banner 为 null");
                        } else {
                            com.orhanobut.logger.Logger.t(TAG).d("获取 Banner 失败");
                        }
                    }

                    @Override
                    public void onNext(@NonNull BaseJson<List<Banner>> json) {
                        handleResponse(json);
                    }
                });
    }

    /**
     * 首页新闻点击事件
     */
    @Override
    public void a(View view, int position, News item, int viewType) {
        // Only the clicked News item is passed on; the clicked view, position and viewType are
        // ignored.
        mRootView.showNews(item);
    }

    public void uploadDevicesInfo(UploadDevicesInfosParams uploadDevicesInfosParams) {
        // observeOn is written before subscribeOn, but subscribeOn applies wherever it sits in the
        // chain, so the upload runs on io and the reply arrives on the main thread. The reply is
        // not passed to the view, and errors use the default handling through errorHandler.
        mModel.uploadDevicesInfo(uploadDevicesInfosParams).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler
                ) {
                    public void handleResponse(BaseJson json) {

                    }

                    @Override
                    public void onNext(BaseJson json) {
                        handleResponse(json);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs first. After it, the injected references, icon ids, lists and
        // adapters are dropped, so the presenter holds no screen data after teardown.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        // iconIds is dropped as well. Nothing in this class assigns it again after onDestroy().
        iconIds = null;

        // clear() empties the list object itself before this field lets go of it, so any other
        // holder of the same list also sees it empty.
        if (tftCores != null) {
            tftCores.clear();
            tftCores = null;
        }

        newsAdapter = null;
        newsList = null;
        bannerAdapter = null;
    }

    /**
     * 获取新闻
     */
    public void fetchNews() {
        // As with banners, only a successful reply with data reaches the view, through
        // showNewsList; empty or failed replies are logged at debug level.
        mModel.getNews().compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<News>>>(errorHandler) {
                    public void handleResponse(@NonNull BaseJson<List<News>> json) {
                        String errMsg;

                        if (json.isSuccess() && mRootView != null) {
                            //处理服务器成功响应
                            if (json.hasData()) {
                                mRootView.showNewsList(json.getData());
                                return;
                            }

                            errMsg = "获取新闻数据为空";
                        } else {
                            errMsg = "获取新闻失败";
                        }

                        com.orhanobut.logger.Logger.d(errMsg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // 获取新闻出错时不做处理
                    }

                    @Override
                    public void onNext(@NonNull BaseJson<List<News>> json) {
                        handleResponse(json);
                    }
                });
    }
}
