/*
 * Shows a refreshable list of student cards that can be applied for, filled by StuCardPresenter
 * through the StuCardEnableView callbacks. initData must run before any loading, message or data
 * callback, because they all go through recyclerHelper, which initData builds. The helper owns the
 * adapter, the empty view and the retry hook. Pull-to-refresh resets paging and asks the presenter
 * for cards, while retry, the first load and the event-bus refresh go through loadFirstPage. A
 * submitted application posts a tagged event that empties the held data and reloads it, and the
 * toolbar button routes to the application record screen.
 */
package com.talvatro.yc.mvp.ui.activity.stucard;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerActivityComponent5;
import com.talvatro.yc.di.module.ActivityModule5;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.mvp.contract.StuCardContract;
import com.talvatro.yc.mvp.model.entity.stucard.StuCardApplyEnable;
import com.talvatro.yc.mvp.presenter.StuCardPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.adapter.StuCardAdapter;
import com.talvatro.yc.mvp.ui.widget.refresh.EmptyDataView;
import com.talvatro.yc.mvp.ui.widget.refresh.OnRetryListener;
import com.talvatro.yc.mvp.ui.widget.refresh.RecyclerStateView;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/Tft/stuCard")
public class ApplyEnableStuCardsActivity extends BaseActivity<StuCardPresenter> implements StuCardContract.StuCardEnableView {
    @BindView(R.id.irv_stu_card)
    IRecyclerView mIRVStuCard;

    /**
     * Built in initData and null until then, so every callback below assumes initData has already
     * run.
     */
    private RefreshHelper recyclerHelper;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_stu_card;
    }


    @Override
    public void showLoading() {
        recyclerHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        recyclerHelper.hideLoading();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent5.builder()
                .appComponent(appComponent)
                .activityModule5(new ActivityModule5(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // Any presenter message, whatever it says, is shown as the empty state and not as text.
        recyclerHelper.showEmptyState();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerHelper = new RefreshHelper.Builder()
                .setRecyclerView(mIRVStuCard)
                .setLayoutManager(new LinearLayoutManager(this))
                .setAdapter(new StuCardAdapter())
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The page counter goes back to the start before reloading, so the
                        // refreshed result begins from the first page.
                        recyclerHelper.resetPage();
                        mPresenter.loadEnableCards();
                    }
                })
                .setEmptyView(new EmptyDataView(this).setEmptyMessage("没有数据没有数据"))
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(RecyclerStateView stateView) {
                        recyclerHelper.loadFirstPage();
                    }
                })
                .build();
        recyclerHelper.loadFirstPage();
    }

    @Override
    public void showStuCards(List<StuCardApplyEnable> enables) {
        recyclerHelper.showData(enables);
    }

    @Override
    public void showEmpty() {
        recyclerHelper.showEmptyState();
    }

    /**
     * Runs on the tag that ApplyStuCardActivity posts after a successful submit; the string
     * payload is never read.
     */
    @Subscriber(tag = "event_tag_stu_card_refresh_apply_enable")
    public void refreshApplyEnableStuCard(String refresh) {
        // The held list is emptied before the first page is requested again.
        recyclerHelper.getData().clear();
        recyclerHelper.loadFirstPage();
    }

    @OnClick(R.id.toolbar_more)
    public void stuCardApplyRecord() {
        ARouterUtils.startActivity("/Tft/applyStuCardOrders");
    }
}
