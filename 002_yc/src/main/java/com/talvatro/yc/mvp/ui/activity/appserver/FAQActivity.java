/*
 * Lists the questions from the presenter in a pull-to-refresh IRecyclerView. initData builds the
 * adapter over the activity's own faqs list and starts a refresh once the view is posted. The
 * refresh listener is the only caller of fetchFaqs, so every load, the first one included, starts
 * from setRefreshing(true). The presenter answers either with showFaqs, which replaces the rows,
 * or with one of the three empty-state calls, which clear the rows and show a header. hideLoading
 * stops the spinner.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.app.utils.recyclerview.RecyclerViewUtil;
import com.talvatro.yc.di.component.DaggerFAQComponent;
import com.talvatro.yc.di.module.FAQModule;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.FAQ;
import com.talvatro.yc.mvp.presenter.FAQPresenter;
import com.talvatro.yc.mvp.ui.holder.FAQItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题: the questions the server holds, one row each; pulling the list down loads them again.
 */
@Route(path = "/Tft/FAQ")
public class FAQActivity extends BaseActivity<FAQPresenter> implements AccountContract.FaqView {
    private IRecyclerView recyclerView;
    private RecyclerViewUtil recyclerViewUtil;
    /**
     * Shared with the adapter and never replaced; it is changed in place, and each change is
     * followed by a notify.
     */
    private final List<FAQ> faqs = new ArrayList<>();
    private DefaultAdapter<FAQ> adapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_faq;
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerFAQComponent.builder().appComponent(appComponent).fAQModule(new FAQModule(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.irv_faq);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DefaultAdapter<FAQ>(faqs) {
            @NonNull
            @Override
            public BaseHolder<FAQ> getHolder(@NonNull View view, int viewType) {
                return new FAQItemHolder(view);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_faq;
            }
        };
        recyclerView.setIAdapter(adapter);
        // A tap on the empty-state header starts another refresh, and through it another fetch.
        recyclerViewUtil = new RecyclerViewUtil(recyclerView, "暂无常见问题", v -> recyclerView.setRefreshing(true));
        recyclerView.setOnRefreshListener(() -> mPresenter.fetchFaqs());
        // Posted so the refresh starts after the list is attached and laid out, not during
        // initData.
        recyclerView.post(() -> recyclerView.setRefreshing(true));
    }

    @Override
    public void showFaqs(List<FAQ> list) {
        // Removes an earlier error header so it does not stay above the new rows; an empty list
        // here leaves no rows and no header.
        recyclerViewUtil.hideAllHeaderView();
        faqs.clear();
        faqs.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the spinner and empties the rows, so old questions are not left under the error
     * header.
     */
    private void showHeader(RecyclerViewUtil.HeaderType type) {
        recyclerView.setRefreshing(false);
        faqs.clear();
        adapter.notifyDataSetChanged();
        recyclerViewUtil.setHeaderView(type);
    }

    @Override
    public void onNoData() {
        showHeader(RecyclerViewUtil.HeaderType.NO_DATA);
    }

    @Override
    public void onNoInternet() {
        showHeader(RecyclerViewUtil.HeaderType.NO_INTERNET);
    }

    @Override
    public void onServerError() {
        showHeader(RecyclerViewUtil.HeaderType.SERVER_ERROR);
    }

    @Override
    public void hideLoading() {
        recyclerView.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        TUtils.showShort(message);
    }
}
