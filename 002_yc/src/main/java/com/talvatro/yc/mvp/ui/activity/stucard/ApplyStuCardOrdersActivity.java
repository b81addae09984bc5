/*
 * Shows a paged list of card application orders and opens a detail screen for a tapped order.
 * Dagger injects mPresenter with this activity as its view, and initData then builds a
 * RefreshHelper around the bound recycler view and starts the first load. The refresh and
 * load-more callbacks adjust the helper's page and pass the helper itself to the presenter, which
 * answers through the view methods below. Each of those methods forwards to the same helper, so
 * none of them can run before initData has assigned it.
 */
package com.talvatro.yc.mvp.ui.activity.stucard;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.di.component.DaggerStuCardComponent;
import com.talvatro.yc.di.module.StuCardModule;
import com.talvatro.yc.mvp.contract.StuCardContract;
import com.talvatro.yc.mvp.model.entity.stucard.ApplyStuCardOrder;
import com.talvatro.yc.mvp.presenter.StuCardPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.adapter.ApplyStuCardOrderAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.refresh.EmptyDataView;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreEvent;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreListener;
import com.talvatro.yc.mvp.ui.widget.refresh.OnRetryListener;
import com.talvatro.yc.mvp.ui.widget.refresh.RecyclerStateView;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;

import java.util.List;

/**
 * 申领卡片订单列表
 */
@Route(path = "/Tft/applyStuCardOrders")
public class ApplyStuCardOrdersActivity extends BaseActivity<StuCardPresenter> implements StuCardContract.StuCardOrderView {

    /**
     * Filled by the generated ApplyStuCardOrdersActivity_ViewBinding from
     * R.id.irv_apply_stu_card_records, and handed to the helper builder in initData.
     */
    @BindView(R.id.irv_apply_stu_card_records)
    IRecyclerView mIRVApplyStuCardRecords;

    /**
     * Owns the recycler setup and the page that resetPage, nextPage and hasMore act on; it is null
     * until initData assigns it.
     */
    private RefreshHelper recordsManager;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_apply_stu_card_orders;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerStuCardComponent.builder().appComponent(appComponent).stuCardModule(new StuCardModule(this)).build().inject(ApplyStuCardOrdersActivity.this);
    }

    /**
     * showOrders and appendOrders differ only in the helper call they make: setData here, and
     * addData for load-more pages.
     */
    @Override
    public void showOrders(List<ApplyStuCardOrder> data) {
        recordsManager.setData(data);
    }

    @Override
    public void appendOrders(List<ApplyStuCardOrder> data) {
        recordsManager.addData(data);
    }

    @Override
    public void showLoading() {
        recordsManager.showLoading();
    }

    /**
     * Load-more progress uses the same showLoading call as the initial load, so this activity
     * shows the two no differently.
     */
    @Override
    public void showLoadingMore() {
        recordsManager.showLoading();
    }

    /**
     * stopLoadingMore, stopLoading and stopRefreshing all map to the single finishLoading call.
     */
    @Override
    public void stopLoadingMore() {
        recordsManager.finishLoading();
    }

    @Override
    public void showRetry() {
        recordsManager.showRetry();
    }

    @Override
    public void showNoMore() {
        recordsManager.showNoMore();
    }

    @Override
    public void stopLoading() {
        recordsManager.finishLoading();
    }

    @Override
    public void showProgress() {
        recordsManager.showLoading();
    }

    @Override
    public void stopRefreshing() {
        recordsManager.finishLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recordsManager = new RefreshHelper.Builder()
                .setRecyclerView(mIRVApplyStuCardRecords)
                .setLayoutManager(new LinearLayoutManager(this))
                .setAdapter(new ApplyStuCardOrderAdapter())
                .setEmptyView(new EmptyDataView(this).setMessage("没有数据"))
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The page is reset before the presenter reads the helper, so a
                        // pull-to-refresh starts from the reset page rather than from the page
                        // load-more last reached.
                        recordsManager.resetPage();
                        mPresenter.refreshOrders(recordsManager);
                    }
                })
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(RecyclerStateView state) {
                        // A retry from the empty or error state goes through the helper's
                        // refresh() rather than calling the presenter directly.
                        recordsManager.refresh();
                    }
                })
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // hasMore guards the page advance, so once it returns false a load-more
                        // gesture neither moves the page nor calls the presenter.
                        if (recordsManager.hasMore()) {
                            recordsManager.nextPage();
                            mPresenter.loadMoreOrders(recordsManager);
                        }
                    }
                })
                .setOnLoadMoreRetryListener(new LoadMoreListener() {
                    @Override
                    public void onRetry(LoadMoreEvent event) {
                        // Retrying a failed load-more takes the same steps as onLoadMore above,
                        // including a nextPage call before asking the presenter again.
                        if (recordsManager.hasMore()) {
                            recordsManager.nextPage();
                            mPresenter.loadMoreOrders(recordsManager);
                        }
                    }
                })
                .setOnItemClickListener(new ItemClickListener<ApplyStuCardOrder>() {

                    @Override
                    public void onItemClick(int position, ApplyStuCardOrder model, View view) {
                        Bundle bundle = new Bundle();
                        // putSerializable compiles only because ApplyStuCardOrder is Serializable;
                        // the screen reached by the route path gets the order back only under this
                        // exact key.
                        bundle.putSerializable("key_stu_card_apply_order", model);
                        ARouterUtils.startActivity("/Tft/applyStuCardOrderDetail", bundle);
                    }

                })
                .build();
        // Starts the first load once the helper exists; the listeners above read recordsManager
        // only when invoked, which is after this assignment.
        recordsManager.refresh();

    }
}
