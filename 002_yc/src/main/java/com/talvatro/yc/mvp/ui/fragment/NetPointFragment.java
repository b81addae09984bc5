/*
 * Shows a paged, pull-to-refresh list of points filtered by a type spinner. An injected
 * NetPointPresenter does the loading and reports back through the NetPointContract.NetPointView
 * methods here. initData seeds one "all types" entry, wires the list and spinner, asks the
 * presenter for types and starts a one-shot location lookup. The lookup's result, or its 10-second
 * timeout, triggers the first refresh, so that request carries whatever is in the static longitude
 * and latitude fields at that moment. A refresh resets pageNum to 1 and each load-more increments
 * it, while the error callbacks clear the adapter and reset the page. Tapping a point stores it in
 * pt, checks LocationUtils.isOPen, and either offers the system location settings or opens a
 * detail activity with that point.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerNetPointComponent;
import com.talvatro.yc.di.module.NetPointModule;
import com.talvatro.yc.app.service.BusLocationService;
import com.talvatro.yc.app.utils.LocationUtils;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.app.utils.recyclerview.RecyclerViewUtil;
import com.talvatro.yc.mvp.contract.NetPointContract;
import com.talvatro.yc.mvp.model.entity.NetPoint;
import com.talvatro.yc.mvp.model.entity.Type;
import com.talvatro.yc.mvp.presenter.NetPointPresenter;
import com.talvatro.yc.mvp.ui.activity.otherbiz.NetPointDetailActivity;
import com.talvatro.yc.mvp.ui.adapter.NetPointAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.NiceSpinner;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreFooterView;
import com.jess.arms.base.BaseFragment;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 网点查询
 */
public class NetPointFragment extends BaseFragment<NetPointPresenter>
        implements OnLoadMoreListener, com.aspsine.irecyclerview.OnRefreshListener, NetPointContract.NetPointView, ItemClickListener,
        NiceSpinner.OnSpinnerItemSelectedListener, com.hjq.permissions.c.a_2{

    /**
     * Passed as the whole set in requestLocationPermission; with noPromptAgain false, the denial
     * callback a(List, boolean) requests it again.
     */
    private static final String[] locationPermissions = new String[] { "android.permission.RECORD_AUDIO" };

    /**
     * Sized in initFakeStatusBar: the platform status bar height on API 19 and above, zero height
     * below that.
     */
    @BindView(R.id.fake_status_bar_n)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.spinner_wrap)
    LinearLayout mSpinnerWrap;
    @BindView(R.id.spinner_np_type)
    NiceSpinner mSpinner;
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    /**
     * Taken from iRecyclerView in initRecyclerView. Its status (GONE, LOADING, THE_END) is what
     * onLoadMore checks through canLoadMore before requesting another page.
     */
    private LoadMoreFooterView loadMoreFooter;
    private NetPointAdapter adapter;
    private RecyclerViewUtil recyclerViewUtil;
    /**
     * Set on each spinner selection, but loadFirstPage reads it only when typeList is empty;
     * otherwise it uses the spinner position directly.
     */
    private String selectedTypeId = "0";
    /**
     * Index-aligned with the spinner entries: position 0 is always the "all types" entry with type
     * "0", both in the seed from initData and after setTypes replaces the list.
     */
    private List<Type> typeList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * One-based page counter: loadFirstPage and the error callbacks set it to 1, and loadNextPage
     * increments it before each request.
     */
    private int pageNum = 1;
    /**
     * Static, so shared by every instance. It stays null until a fix that has a city and a GPS,
     * network or offline type arrives, and null is what the presenter receives until then.
     */
    public static String longitude;
    public static String latitude;
    public static String city;
    private BusLocationService locationService;
    private BDLocationListener locationListener;
    /**
     * Subscription to the one-shot location lookup started in initLocation; disposed in
     * onDestroyView.
     */
    Disposable locationDisposable;

    public static NetPointFragment newInstance() {
        NetPointFragment fragment = new NetPointFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with this fragment as the view given to NetPointModule and injects
        // mPresenter, which initData and the load methods call.
        DaggerNetPointComponent.builder()
                .appComponent(appComponent)
                .netPointModule(new NetPointModule(this))
                .build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_net_point, container,false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initFakeStatusBar();
        // Seeds position 0 so loadFirstPage and loadNextPage can index typeList before setTypes
        // replaces it.
        typeList.add(new Type("id","0", "全部类型"));
        initRecyclerView();
        mSpinner.setOnItemSelectedListener(this);
        mSpinner.setShowAnchor(mSpinnerWrap);
        mPresenter.loadPointTypes();
        // initData itself issues no list request; the first one comes from the location subscriber
        // calling onRefresh.
        initLocation();
    }

    @Override
    public void setData(Object msg) {
        // The cast is unchecked, so a non-Message argument throws ClassCastException here.
        Message message = (Message) msg;
        timber.log.Timber.e("setData: message.what--->" + message.what);
        switch (message.what) {
            // For what 1002 the number itself is shown as a toast; every other value is only
            // logged.
            case 1002:
                com.jess.arms.utils.ArmsUtils.makeText(getContext(), String.valueOf(message.what));
                break;
            default:
                Logger.e("---->>setData:" + message.what);
                break;
        }
    }

    @Override
    public void a(List<com.hjq.permissions.b.a_2> permissions) {

    }

    @Override
    public void a(List<com.hjq.permissions.b.a_2> permissions, boolean noPromptAgain) {
        // With noPromptAgain true, shows a non-cancelable dialog asking for the microphone
        // permission whose only button calls com.hjq.permissions.d.b.a with the activity. With
        // false, the same request is made again at once, so repeated denials come back here each
        // time.
        if(noPromptAgain) {
            new AlertDialog.Builder(getActivity()).setCancelable(false)
                    .setMessage("请允许麦克风权限")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialogInterface, int i) {
                            com.hjq.permissions.d.b.a(getActivity());
                        }
                    })
                    .show();
        }else {
            requestLocationPermission();
        }
    }

    @Override
    public void onListReset() {

    }

    @Override
    public void onLoadFailed() {
        // Leaves a server-error header, an empty adapter and page 1, so the next load starts over.
        // Unlike onServerError, the footer status is left as it was.
        iRecyclerView.setRefreshing(false);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.SERVER_ERROR);
        adapter.clear();
        pageNum = 1;
    }

    @Override
    public void showNoMore() {
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    @Override
    public void appendPoints(List<NetPoint> points) {
        // A null or empty page sets the footer to THE_END, which onLoadMore checks before asking
        // again. A non-empty page replaces the LOADING status set in onLoadMore and goes to
        // addData, whereas the first page goes to setData in showPoints.
        if(points==null || points.size()==0){
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
        }else{
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
            adapter.addData(points);
        }
    }

    @Override
    public void showToast(String msg) {
        TUtils.showShort(msg);
    }

    @Override
    public void showPoints(List<NetPoint> points) {
        iRecyclerView.setRefreshing(false);
        // Error headers are hidden first, so after this call only the NO_DATA header can be
        // showing.
        recyclerViewUtil.hideAllHeaderView();
        if(points == null || points.size() <= 0){
            adapter.clear();
            recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
        }else {
            adapter.setData(points);
        }
        // Both visibility reads only feed the log line; neither changes state.
        iRecyclerView.getHeaderContainer().getVisibility();
        Logger.t("可见性").d(""+ iRecyclerView.getHeaderContainer().getVisibility());
    }

    @Override
    public void setTypes(List<Type> types) {
        List<String> dataList = new ArrayList<>();
        // Inserts the "all types" entry into the presenter's own list, so spinner position n maps
        // to typeList.get(n). For example, types [A, B] become ["全部类型", A, B], and selecting
        // position 2 picks B.
        types.add(0, new Type("id","0", "全部类型"));
        for (Type t:types) {
            dataList.add(t.getTypeDesc());
        }

        typeList = types;
        // The wrapper's width is zero until it has been laid out, so the dropdown width is set on
        // the next layout pass. The listener removes itself first, so this runs once per setTypes
        // call.
        mSpinnerWrap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSpinnerWrap.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mSpinnerWrap.getHeight();
                int width = mSpinnerWrap.getWidth();

                mSpinner.setSpinnerListWidth(width);
            }
        });
        mSpinner.setDataList(dataList);
    }

    @Override
    public void onFilterReset() {

    }

    @Override public void onTypeSelected(int position) {
        selectedTypeId = typeList.get(position).getType();
        // Posted to the list's queue so refreshList runs after this selection callback has
        // returned.
        iRecyclerView.post(()->refreshList());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("---->>onActivityResult-->NetPointFragment");
        // 11111 is the request code used when opening location settings in checkGpsAndProceed.
        // Coming back rechecks LocationUtils.isOPen, then either shows the dialog again or opens
        // the stored pt.
        if(requestCode == 11111){
            checkGpsAndProceed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the service even if onDestroyView disposed the subscription before the subscriber
        // could unregister the listener and stop it.
        locationService.unregisterListener(locationListener);
        locationService.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing drops a late location result, so onRefresh is not called after the view is
        // gone.
        if(locationDisposable != null){
            locationDisposable.dispose();
        }
    }

    @Override
    public void onItemClick(int position, Object o, View v) {
        onPointClick(position, (NetPoint) o, v);
    }

    @Override
    public void onLoadMore() {
        // Needs a non-empty list, so load-more cannot run before a first page exists, and needs
        // the footer to allow loading. LOADING is set before the request goes out.
        if(loadMoreFooter.canLoadMore() && adapter.getItemCount() > 0){
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
            loadNextPage();
        }
    }

    @Override
    public void onNoData() {
        // Unlike onNoInternet and onServerError, this keeps the adapter contents and pageNum.
        iRecyclerView.setRefreshing(false);
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
    }

    @Override
    public void onNoInternet() {
        iRecyclerView.setRefreshing(false);
        adapter.clear();
        pageNum = 1;
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_INTERNET);
    }

    @Override
    public void onRefresh() {
        // The binding's unbind sets iRecyclerView to null, so a refresh arriving after that, such
        // as a late location result, does nothing.
        if(iRecyclerView != null) {
            iRecyclerView.getHeaderContainer().getVisibility();
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
            loadFirstPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.hjq.permissions.d.a_2.a(requestCode, permissions, grantResults);
    }

    @Override
    public void onServerError() {
        iRecyclerView.setRefreshing(false);
        adapter.clear();
        pageNum = 1;
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.SERVER_ERROR);
    }

    public void onPointClick(int position, NetPoint point, View v) {
        // Kept in a field so that returning from the settings screen through onActivityResult can
        // still open this point.
        pt = point;
        checkGpsAndProceed();
    }

    private void initLocation(){
        locationService = new BusLocationService();
        LocationClientOption option = locationService.getDefaultLocationClientOption();
        // The coordinate type chosen here decides which values end up in longitude and latitude
        // and are sent to the presenter.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);  // 获取地址信息
        option.setScanSpan(0);  // 一次定位
        option.setOpenGps(true);
        locationService.setLocationOption(option);
        // Emits one location and completes when the listener fires. If no fix arrives within 10
        // seconds it switches to an empty BDLocation, whose missing city sends the subscriber down
        // the plain-refresh branch, so the list loads either way.
        locationDisposable = Observable.create(new ObservableOnSubscribe<BDLocation>() {
            @Override public void subscribe(ObservableEmitter<BDLocation> emitter) throws Exception {
                Logger.t("位置").d("开始定位："+ System.currentTimeMillis());
                locationListener = new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        Logger.t("位置").d("定位成功："+System.currentTimeMillis());
                        emitter.onNext(bdLocation);
                        emitter.onComplete();
                    }
                };
                // The listener is registered before start, so a fix delivered right after starting
                // still reaches the emitter.
                locationService.registerListener(locationListener);
                locationService.start();
            }
        }).timeout(10, TimeUnit.SECONDS, Observable.just(new BDLocation()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BDLocation>() {
                    @Override public void accept(BDLocation location) throws Exception {
                        // No city means the timeout fallback or a fix without an address. The
                        // refresh then uses the previously stored coordinates, which are null on
                        // the first lookup.
                        if(TextUtils.isEmpty(location.getCity())){
                            Logger.t("位置").d("location==null，onRefresh");
                            onRefresh();
                        }else {
                            // Only GPS, network and offline fixes update the coordinates; with a
                            // city but any other type, the stored ones are reused.
                            if (location.getLocType() == BDLocation.TypeGpsLocation
                                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                                longitude = location.getLongitude() + "";
                                latitude = location.getLatitude() + "";
                                city = location.getCity();
                                Logger.t("位置").d("获取到当前位置：" + location.getLongitude() + "--" + location.getLatitude());
                            }
                            onRefresh();
                        }
                        Logger.t("位置").d("停止定位");
                        // Runs after every result, including the timeout fallback, so the service
                        // is never left running after the first refresh.
                        locationService.unregisterListener(locationListener);
                        locationService.stop();
                    }
                });
    }

    private void initRecyclerView(){
        iRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item clicks from the adapter go to onItemClick, and the header's retry click goes to
        // refreshClickListener.
        loadMoreFooter = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        adapter = new NetPointAdapter();
        iRecyclerView.setIAdapter(adapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // Shows the empty-state and error headers; tapping one runs refreshClickListener.
        recyclerViewUtil = new RecyclerViewUtil(iRecyclerView, "当前无网点信息", refreshClickListener);
    }

    private void initFakeStatusBar(){
        if (Build.VERSION.SDK_INT >= 19) {
            // Looks up the platform status_bar_height dimension by name, and the fake bar takes
            // that height in pixels.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            timber.log.Timber.d("---->statusBarHeight:" + statusBarHeight, new Object[0]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            fakeStatusBar.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            fakeStatusBar.setLayoutParams(params);
        }
    }

    private void loadNextPage() {
        // The guard keeps get(position) off an empty list. For example, after page 1 the first
        // load-more requests page 2 with the same type and coordinates and false as the last
        // argument. pageNum has already advanced even if that request fails; onLoadFailed sets it
        // back to 1.
        if(typeList != null && typeList.size() > 0) {
            pageNum++;
            mSpinner.getCurrentPosition();
            Logger.d("spinner position:" + mSpinner.getCurrentPosition());
            // Reads the type from the spinner position, which relies on typeList staying
            // index-aligned with the spinner entries.
            mPresenter.loadNetPoints(typeList.get(mSpinner.getCurrentPosition()).getType(), pageNum, pageSize, longitude, latitude, false);
        } else {
            showNoMore();
        }
    }

    private void loadFirstPage() {
        pageNum = 1;
        if(typeList != null && typeList.size() > 0){
            // The last argument is true here, as opposed to false in loadNextPage.
            mPresenter.loadNetPoints(typeList.get(mSpinner.getCurrentPosition()).getType(), pageNum, pageSize, longitude, latitude, true);
        }else {
            adapter.clear();
            mPresenter.loadNetPoints(selectedTypeId, pageNum, pageSize, longitude, latitude, true);
        }
    }

    /**
     * Point waiting to be opened. Each click overwrites it, and openPointDetail reads it,
     * including after a return from the settings screen.
     */
    NetPoint pt;

    private void checkGpsAndProceed(){
        // When LocationUtils.isOPen returns false, a non-cancelable dialog appears. Cancel does
        // nothing and leaves pt stored; the settings button opens location settings with request
        // code 11111, handled in onActivityResult.
        if(!LocationUtils.isOPen(getActivity())){
            Logger.d("---->>未开启GPS");
            new AlertDialog.Builder(getActivity()).setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })//显示一个取消按钮
                    .setPositiveButton(R.string.setting,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(
                                            "android.settings.LOCATION_SOURCE_SETTINGS");
                                    startActivityForResult(intent, 11111);
                                }
                            }).setCancelable(false).show();
        }else {
            Logger.d("---->>已经开启GPS");
            openPointDetail();
        }
    }

    private void openPointDetail(){
        List<NetPoint> points = new ArrayList<>();
        NetPoint p1 = pt;
        points.add(p1);
        Intent intent = new Intent(getActivity(), NetPointDetailActivity.class);
        // The detail screen always gets a one-element list under "pointList". ArrayList is
        // Serializable, so the cast holds, but every element must also be serializable when the
        // intent is written.
        intent.putExtra("pointList", (Serializable) points);
        startActivity(intent);
    }

    private void requestLocationPermission(){
        com.hjq.permissions.d.a_2.a(this, this, locationPermissions);
    }

    private void refreshList(){
        // Only sets the refreshing state; reached through the post in onTypeSelected.
        iRecyclerView.setRefreshing(true);
    }

    /**
     * Retry action for the headers built by RecyclerViewUtil; it does the same thing as
     * refreshList.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            iRecyclerView.setRefreshing(true);
        }
    };
}
