/*
 * Lists the user's rental orders with the same paged RefreshHelper setup as the vehicle list and
 * opens an order's detail on tap. The builder's lambdas forward to private methods here, which
 * reset the page, gate load-more and call the injected presenter. The presenter reports back
 * through RentOrderView methods that each delegate to the helper. This is the screen that the
 * vehicle list's toolbar action routes to.
 */
package com.talvatro.yc.mvp.ui.activity.rentalonline;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRentVehicleComponent;
import com.talvatro.yc.di.module.RentVehicleModule;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.mvp.contract.rentcar.RentVehicleContract;
import com.talvatro.yc.mvp.model.entity.rentcar.RentVehicleOrder;
import com.talvatro.yc.mvp.presenter.RentVehiclePresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.adapter.OrderListAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreEvent;
import com.talvatro.yc.mvp.ui.widget.refresh.RecyclerStateView;
import com.talvatro.yc.mvp.ui.widget.refresh.EmptyDataView;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

@Route(path = "/Tft/rentCarOrders")
public class RentVehicleOrdersActivity extends BaseActivity<RentVehiclePresenter>
        implements RentVehicleContract.RentOrderView {

    @BindView(R.id.irv_rent_car_record)
    IRecyclerView mIRVRentCarRecord;


    private RefreshHelper refreshHelper;


    // Layout resource of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_rent_car_orders;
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
                .setRecyclerView(mIRVRentCarRecord)
                .setAdapter(new OrderListAdapter())
                .setLayoutManager(new LinearLayoutManager(this))
                .setEmptyDataView(
                        new EmptyDataView(this)
                )
                .setOnRefreshListener(() -> refreshRecords())
                .setOnLoadMoreListener(() -> loadMoreRecords())
                .setOnLoadMoreRetryListener(loadMoreEvent -> retryLoadMoreRecords(loadMoreEvent))
                .setOnRetryListener(state -> retryRefreshRecords(state))
                .setItemClickListener((ItemClickListener<RentVehicleOrder>) (position, order, view) -> startOrderDetail(position, order, view))
                .build();

        // Starts the first load only after refreshHelper is assigned, because the forwarding
        // methods read the field.
        refreshHelper.startRefresh();
    }

    private void refreshRecords() {
        // Resetting first makes the presenter request the first page again on every
        // pull-to-refresh.
        refreshHelper.resetPage();
        mPresenter.refreshOrders(refreshHelper);
    }

    /**
     * The state argument is ignored; any full-screen retry simply restarts the refresh.
     */
    private void retryRefreshRecords(RecyclerStateView state) {
        refreshHelper.startRefresh();
    }

    private void retryLoadMoreRecords(LoadMoreEvent loadMoreEvent) {
        // Uses the same canLoadMore and setLoadingMore gate as loadMoreRecords, so a footer retry
        // follows the normal load-more path.
        if (refreshHelper.canLoadMore()) {
            refreshHelper.setLoadingMore();
            mPresenter.loadMoreOrders(refreshHelper);
        }
    }

    /**
     * Static because it uses no instance state; position and view are unused. The order goes in
     * under the key that the order detail screen reads in initData.
     */
    private static void startOrderDetail(int position, RentVehicleOrder order, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_rent_vehicle_order_info", order);
        ARouterUtils.startActivity("/Tft/rentCarOrderDetail", bundle);

    }

    private void loadMoreRecords() {
        // The availability check and the loading mark both happen before the presenter call, so
        // the helper records the pending page before results arrive.
        if (refreshHelper.canLoadMore()) {
            refreshHelper.setLoadingMore();
            mPresenter.loadMoreOrders(refreshHelper);
        }
    }

    @Override
    public void showOrders(List<RentVehicleOrder> vehicleOrders) {
        // showOrders replaces the list, while appendOrders adds a later page to the end.
        refreshHelper.setItems(vehicleOrders);
    }

    @Override
    public void finishRefreshing() {
        // finishRefreshing and refreshFinished both only stop the refresh indicator.
        refreshHelper.stopRefreshing();
    }

    @Override
    public void appendOrders(List<RentVehicleOrder> vehicleOrders) {
        refreshHelper.addItems(vehicleOrders);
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
        // leaving the choice of state view to RefreshHelper.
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

}
