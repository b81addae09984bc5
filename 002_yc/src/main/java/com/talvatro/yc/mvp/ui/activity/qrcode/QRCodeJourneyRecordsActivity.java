/*
 * Shows the user's ride journey records in a paged IRecyclerView. A RefreshHelper built in
 * initData drives its pull-to-refresh, load-more, empty, error and retry states. User gestures
 * call the injected presenter with that helper, and the presenter answers through the
 * QRCContract.QRCJourneyView callbacks, each of which forwards to the helper. The first load is
 * requested at the end of initData.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerActivityComponent2;
import com.talvatro.yc.di.module.QRCActivityModule;
import com.talvatro.yc.mvp.contract.QRCContract;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCJourneyRecord;
import com.talvatro.yc.mvp.presenter.QRCPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.adapter.RecordsAdapter;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreEvent;
import com.talvatro.yc.mvp.ui.widget.refresh.RecyclerStateView;
import com.talvatro.yc.mvp.ui.widget.refresh.EmptyDataView;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreListener;
import com.talvatro.yc.mvp.ui.widget.refresh.OnRetryListener;

import java.util.List;

/**
 * 乘车记录界面
 */
@Route(path = "/Tft/qrCodeJourneyRecords")
public class QRCodeJourneyRecordsActivity extends BaseActivity<QRCPresenter> implements QRCContract.QRCJourneyView {

    /**
     * Filled from irv_qr_code_journey_records by the binding class; it must be set before initData
     * hands it to the builder.
     */
    @BindView(R.id.irv_qr_code_journey_records)
    IRecyclerView mIRVQrCodeJourneyRecords;

    /**
     * Holds list data and paging state and is passed to the presenter on every load; the listeners
     * read this field, so they only work after the assignment in initData.
     */
    private RefreshHelper refreshHelper;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_qr_code_journey_records;
    }


    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component, giving the module this activity as its view, and injects
        // this activity.
        DaggerActivityComponent2
                .builder()
                .appComponent(appComponent)
                .qRCActivityModule(new QRCActivityModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void showJourneyRecords(List<QRCJourneyRecord> journeyRecords) {
        // setData replaces the list with a first page, while appendJourneyRecords below adds a
        // later page through addData.
        refreshHelper.setData(journeyRecords);
    }

    @Override
    public void appendJourneyRecords(List<QRCJourneyRecord> journeyRecords) {
        refreshHelper.addData(journeyRecords);
    }

    @Override
    public void hideLoadMore() {
        refreshHelper.stopLoading();
    }

    /**
     * Timeout, network and general errors all end in the same showError state.
     */
    @Override
    public void showTimeoutError() {
        refreshHelper.showError();
    }

    @Override
    public void showNetworkError() {
        refreshHelper.showError();
    }

    @Override
    public void showRetryView() {
        refreshHelper.showRetry();
    }

    @Override
    public void showLoadMoreView() {
        refreshHelper.showLoadMore();
    }

    @Override
    public void showErrorView() {
        refreshHelper.showError();
    }

    @Override
    public void hideRefreshing() {
        // Shares stopLoading with hideLoadMore, so the end of a refresh and the end of a load-more
        // go through one call.
        refreshHelper.stopLoading();
    }

    @Override
    public void showEmptyView() {
        refreshHelper.showEmpty();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshHelper = new RefreshHelper.Builder()
                .recyclerView(mIRVQrCodeJourneyRecords)
                .layoutManager(new LinearLayoutManager(this))
                .adapter(new RecordsAdapter())
                .emptyView(new EmptyDataView(this).setText("没有数据哇哇哇..."))
                .onRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The page is reset before asking the presenter, so a refresh reloads from
                        // the first page rather than continuing after the last one loaded.
                        refreshHelper.resetPage();
                        mPresenter.loadJourneyPage(refreshHelper);
                    }
                })
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(RecyclerStateView stateView) {
                        refreshHelper.refresh();
                    }
                })
                .onLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The request is sent only when canLoadMore allows it, and startLoadMore
                        // is called first so the helper's state changes before the presenter runs.
                        if (refreshHelper.canLoadMore()){
                            refreshHelper.startLoadMore();
                            mPresenter.loadMoreJourney(refreshHelper);
                        }
                    }
                })
                .loadMoreRetryListener(new LoadMoreListener() {
                    @Override
                    public void onRetry(LoadMoreEvent loadMoreEvent) {
                        // Retrying a failed load-more follows the same guarded path as onLoadMore.
                        if (refreshHelper.canLoadMore()){
                            refreshHelper.startLoadMore();
                            mPresenter.loadMoreJourney(refreshHelper);
                        }
                    }
                }).build();

        // Starts the first load once the helper is assigned; the retry listener above uses the
        // same call.
        refreshHelper.refresh();
    }
}
