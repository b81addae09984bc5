/*
 * Lists rentable vehicles in a paged, pull-to-refresh recycler and opens a vehicle's detail screen
 * on tap. initData builds a RefreshHelper that holds the recycler, adapter, page state and state
 * views, then starts the first refresh. The refresh and load-more listeners call the injected
 * presenter with that helper. The presenter reports back through the RentVehicleListView
 * callbacks, each of which delegates to the same helper. The toolbar action opens the rental order
 * list behind a login check.
 */
package com.talvatro.yc.mvp.ui.activity.rentalonline;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRentVehicleComponent;
import com.talvatro.yc.di.module.RentVehicleModule;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.mvp.contract.rentcar.RentVehicleContract;
import com.talvatro.yc.mvp.model.entity.rentcar.RentEnableVehicle;
import com.talvatro.yc.mvp.presenter.RentVehiclePresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.adapter.VehicleListAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreEvent;
import com.talvatro.yc.mvp.ui.widget.refresh.RecyclerStateView;
import com.talvatro.yc.mvp.ui.widget.refresh.EmptyDataView;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreListener;
import com.talvatro.yc.mvp.ui.widget.refresh.OnRetryListener;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

@Route(path = "/Tft/rentCarOnline")
public class RentEnableVehiclesActivity extends BaseActivity<RentVehiclePresenter>
        implements RentVehicleContract.RentVehicleListView {

    @BindView(R.id.toolbar_more)
    TextView mTvRecords;
    @BindView(R.id.irv_rent_car)
    IRecyclerView mIRVRentCarOnline;


    /**
     * Set once in initData and used by every listener and view callback, so no presenter callback
     * may run before initData has assigned it.
     */
    private RefreshHelper refreshHelper;


    // Layout resource of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_rent_enable_vehicles;
    }


    // Dependency injection
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRentVehicleComponent.builder()
                .appComponent(appComponent)
                .rentVehicleModule(new RentVehicleModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshHelper = new RefreshHelper.Builder()
                .setRecyclerView(mIRVRentCarOnline)
                .setLayoutManager(new LinearLayoutManager(this))
                .setAdapter(new VehicleListAdapter())
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The page is reset before the presenter call, so a pull-to-refresh starts
                        // again from the first page rather than from the current page count.
                        refreshHelper.resetPage();
                        mPresenter.refreshVehicles(refreshHelper);
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The canLoadMore check and the setLoadingMore mark both happen before the
                        // presenter call, so the helper already records the pending page when
                        // results come back.
                        if(refreshHelper.canLoadMore()) {
                            refreshHelper.setLoadingMore();
                            mPresenter.loadMoreVehicles(refreshHelper);
                        }
                    }
                })
                .setOnLoadMoreRetryListener(new LoadMoreListener() {
                    @Override
                    public void onRetry(LoadMoreEvent state) {
                        // Uses the same canLoadMore and setLoadingMore sequence as onLoadMore; the
                        // LoadMoreEvent argument is not consulted.
                        if(refreshHelper.canLoadMore()) {
                            refreshHelper.setLoadingMore();
                            mPresenter.loadMoreVehicles(refreshHelper);
                        }
                    }
                })
                .setEmptyDataView(
                        new EmptyDataView(this).setEmptyText("没有没有没有没有")
                )
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(RecyclerStateView state) {
                        // A retry from the full-screen state view goes through startRefresh, the
                        // same path as the first load, rather than calling the presenter directly.
                        refreshHelper.startRefresh();
                    }
                })
                .setItemClickListener(new ItemClickListener<RentEnableVehicle>() {
                    @Override
                    public void onItemClick(int position, RentEnableVehicle vehicle, View view) {
                        openDetail(position, vehicle, view);
                    }
                })
                .build();

        // Runs only after build has returned and the field is assigned, because the listeners read
        // refreshHelper through that field.
        refreshHelper.startRefresh();
    }


    @Override
    public void showVehicles(List<RentEnableVehicle> vehicles) {
        // showVehicles replaces the whole list with a first page, while appendVehicles adds a
        // later page to the end.
        refreshHelper.setItems(vehicles);
    }

    @Override
    public void finishRefreshing() {
        // finishRefreshing and refreshFinished both only stop the refresh indicator, so they
        // behave the same here.
        refreshHelper.stopRefreshing();
    }

    @Override
    public void appendVehicles(List<RentEnableVehicle> vehicles) {
        refreshHelper.addItems(vehicles);
    }

    @Override
    public void refreshFinished() {
        refreshHelper.stopRefreshing();
    }

    @Override
    public void showRefreshLoading() {
        refreshHelper.showRefreshLoading();
    }

    @Override
    public void showLoadMoreLoading() {
        refreshHelper.showLoadMoreLoading();
    }

    @Override
    public void showEmptyView() {
        // The empty, data-error and network-error callbacks all call showState with no argument,
        // so RefreshHelper decides which state view appears.
        refreshHelper.showState();
    }

    @Override
    public void showDataError() {
        refreshHelper.showState();
    }

    @Override
    public void showNoMoreData() {
        refreshHelper.showNoMoreData();
    }

    @Override
    public void showNetworkError() {
        refreshHelper.showState();
    }


    @OnClick(R.id.toolbar_more)
    public void rentCarRecordDetail() {
        // Uses the login-gated router call, unlike the plain startActivity that openDetail uses.
        ARouterUtils.startActivityLoginOn("/Tft/rentCarOrders");
    }

    /**
     * position and view are unused. The vehicle goes in as a Serializable under the key that the
     * detail screen reads in initData.
     */
    private void openDetail(int position, RentEnableVehicle vehicle, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_rent_vehicle_enable_info", vehicle);
        ARouterUtils.startActivity("/Tft/motorCoachDetail", bundle);
    }
}
