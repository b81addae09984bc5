/*
 * Shows the bus stops near the device's current position. initData sets up the stop list through
 * RefreshHelper and starts locate(). locate() registers a Baidu location listener inside an Rx
 * Observable and waits up to ten seconds for a single fix, then hands longitude and latitude as
 * strings to the presenter through searchNearbyStops. The presenter answers through the
 * BusContractView callbacks, which switch between the list and the alert layout. Tapping a stop
 * opens the nearby-lines screen with that stop in a Bundle, a retry restarts location, and
 * onDestroy disposes the shared locationDisposable so a pending fix no longer reaches the screen.
 */
package com.talvatro.yc.mvp.ui.activity.businq;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerBusInquiriesComponent;
import com.talvatro.yc.di.module.BusInquiriesModule;
import com.talvatro.yc.app.service.BusLocationService;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.mvp.contract.BusContract;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStop;
import com.talvatro.yc.mvp.presenter.BusPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.adapter.BusStopAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.refresh.EmptyDataView;
import com.talvatro.yc.mvp.ui.widget.refresh.OnRetryListener;
import com.talvatro.yc.mvp.ui.widget.refresh.RecyclerStateView;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 附近公交站点界面
 */
@Route(path = "/Tft/busInquiriesNearBy")
public class BusStopsNearByActivity extends BaseActivity<BusPresenter>
        implements BusContract.BusContractView {

    /**
     * The stop list; it is visible only after showStops has received data.
     */
    @BindView(R.id.irv_bus_stops_nearby)
    IRecyclerView mIRVBusStopsNearby;
    /**
     * Alert block shown whenever the list is hidden: from initData onward and in every state
     * callback except showStops.
     */
    @BindView(R.id.ll_near_bus_alert)
    LinearLayout mLlAlert;

    /**
     * Built in initData; every view callback goes through it, so presenter results must not arrive
     * before initData has run.
     */
    private RefreshHelper refreshHelper;

    // 百度定位客户端
    private BusLocationService locationClient;
    // 接收定位信息监听
    private BDLocationListener locationListener;
    // 定位订阅
    Disposable locationDisposable;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bus_inquiries_near_by;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Dagger injects mPresenter, with the module built around this activity as the view the
        // presenter reports to.
        DaggerBusInquiriesComponent.builder()
                .appComponent(appComponent)
                .busInquiriesModule(new BusInquiriesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Keeps the alert visible until the first list of stops arrives.
        mLlAlert.setVisibility(View.VISIBLE);
        refreshHelper = new RefreshHelper.Builder()
                .recyclerView(mIRVBusStopsNearby)
                .layoutManager(new LinearLayoutManager(this))
                .adapter(new BusStopAdapter())
                .emptyView(new EmptyDataView(this).setEmptyText("没有没有没有数据"))
                .itemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item, View view) {
                        // The adapter is a BusStopAdapter, so each item is cast to BusStop.
                        onStopClicked(position, (BusStop) item, view);
                    }

                    private void onStopClicked(int position, BusStop item, View view) {
                        Bundle bundle = new Bundle();
                        // The nearby-lines screen must read the stop back under this same key.
                        bundle.putSerializable("key_bus_near_by_stop", item);
                        ARouterUtils.startActivity("/Tft/busLinesNearBy",bundle);
                    }
                })
                .retryListener(new OnRetryListener() {
                    // A retry from the state view does not reload the list directly; it runs the
                    // whole location step again, which then reloads stops.
                    @Override
                    public void onRetry(RecyclerStateView rlv_state_view) {
                        // 重新定位
                        locate();
                    }
                })
                .build();

        // The first load starts with a location fix, not with a presenter call.
        locate();
    }

    /**
     * 开始定位
     */
    private void locate() {
        // This dialog is closed by hideLoading in the subscriber, which runs on both success and
        // timeout.
        showLoadingDialog();
        // Each call creates a new client, so a retry does not reuse the listener or options of an
        // earlier attempt.
        locationClient = new BusLocationService();
        LocationClientOption option = locationClient.getOption();
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);// 可选，是否需要地址信息，默认为不需要，即参数为false
        option.setScanSpan(0);// 可选，设置发起定位请求的间隔，int类型，单位ms
        option.setOpenGps(true);// 可选，默认false，设置是否使用gps
        locationClient.setOption(option);// 应用定位参数
        // 定位超时，发送超时时的定位信息
        locationDisposable = Observable
                .create(new ObservableOnSubscribe<BDLocation>() {
                    @Override
                    public void subscribe(ObservableEmitter<BDLocation> emitter) throws Exception {
                        Logger.t("位置").d("开始定位：" + System.currentTimeMillis());
                        // The listener emits the first fix and then completes, so only one
                        // location is ever delivered per locate() call.
                        locationListener = new BDLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation location) {
                                Logger.t("位置").d("定位成功：" + System.currentTimeMillis());
                                emitter.onNext(location);
                                emitter.onComplete();
                            }
                        };
                        // The listener is registered before start() so the first fix cannot arrive
                        // before anyone is listening for it.
                        locationClient.registerListener(locationListener);
                        locationClient.start();
                    }
                })
                .timeout(10, TimeUnit.SECONDS, Observable.just(new BDLocation()))
                .subscribe(new Consumer<BDLocation>() {
                    @Override
                    public void accept(BDLocation location) throws Exception {
                        hideLoading();
                        // An empty city counts as failure. This covers the timeout fallback and
                        // any fix that came back without address data.
                        if(TextUtils.isEmpty(location.getCity())) {
                            Logger.t("位置").d("location==null，onRefresh");
                            showMessage("定位失败");
                        }else if(location.getLocType() == BDLocation.TypeGpsLocation ||
                                location.getLocType() == BDLocation.TypeNetWorkLocation ||
                                location.getLocType() == BDLocation.TypeOffLineLocation) {
                            // Only GPS, network or offline fixes lead to a search. A fix that has
                            // a city but another type ends here with no message and no search.
                            Logger.t("位置").d("获取到当前位置：" + location.getLongitude() + "--" + location.getLatitude());
                            searchNearbyStops(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
                        }
                        Logger.t("位置").d("停止定位");
                        // The listener is removed and the client stopped after every outcome, so
                        // no location requests outlive this one answer.
                        locationClient.unregisterListener(locationListener);
                        locationClient.stop();
                    }
                });
    }

    /**
     * 查找附近的公交站点
     * @param longitude
     * @param latitude
     */
    private void searchNearbyStops(String longitude,String latitude) {
        // check 渠道使用固定坐标
        if(TextUtils.equals("product","check")) {
            mPresenter.loadStops("114.3723925000","27.8137113500");
            return;
        }
        // Coordinates go to the presenter longitude first, as the decimal strings built in accept.
        mPresenter.loadStops(longitude,latitude);
    }

    @Override
    public void showError(String message) {
        // showError and showNetworkError both put the state view into its error state, where a
        // retry runs locate() again.
        refreshHelper.showError();
        mIRVBusStopsNearby.setVisibility(View.GONE);
        mLlAlert.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        refreshHelper.showLoading();
        mIRVBusStopsNearby.setVisibility(View.GONE);
        mLlAlert.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        refreshHelper.showError();
        mIRVBusStopsNearby.setVisibility(View.GONE);
        mLlAlert.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoStops() {
        // An empty result shows the empty view with the text set in initData.
        refreshHelper.showEmpty();
        mIRVBusStopsNearby.setVisibility(View.GONE);
        mLlAlert.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStops(List<BusStop> stops) {
        // The list is made visible and the alert hidden before the data is set, the reverse of the
        // other state callbacks.
        mIRVBusStopsNearby.setVisibility(View.VISIBLE);
        mLlAlert.setVisibility(View.GONE);
        refreshHelper.setData(stops);
    }

    /**
     * Opens the bus inquiries screen through ARouter; the view argument is not used.
     */
    public void goBusInquiries(View view) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/busInquiries")
                .navigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before locate() has ever run; disposing stops the
        // timeout and the subscriber from touching a finished screen.
        if(locationDisposable != null) {
            locationDisposable.dispose();
        }
    }
}
