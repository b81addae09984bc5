/*
 * Lists a paged account transaction history for a chosen month, with a header pinned to the top
 * that follows the scrolled rows. initData builds the list and then posts setRefreshing(true),
 * relying on the refresh listener to reset the paging cursor and request the first page. Load-more
 * and retry requests reuse the current cursor. The presenter answers through the view callbacks.
 * showAccountDealings appends rows and advances startId and endDate from the first returned item,
 * while the no-data, no-network and server-error callbacks hide the sticky title and show a status
 * header. Picking a month sets queryDate and reloads through the same refresh path.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerAccountDealingListComponent;
import com.talvatro.yc.di.module.AccountDealingListModule;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.recyclerview.RecyclerViewUtil;
import com.talvatro.yc.mvp.contract.AccountDealingListContract;
import com.talvatro.yc.mvp.model.entity.AccountDealing;
import com.talvatro.yc.mvp.presenter.AccountDealingListPresenter;
import com.talvatro.yc.mvp.ui.adapter.AccountDealingAdapter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreFooterView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 历史账户交易明细
 *
 * 使用RecyclerView + 顶部吸附title + 日期滚动监听
 *
 */
@Route(path = "/Tft/accountDealing")
public class AccountDealingListActivity extends BaseActivity<AccountDealingListPresenter> implements AccountDealingListContract.View {

    @BindView(R.id.irv_account_dealing)
    IRecyclerView mIRecyclerView;
    @BindView(R.id.iv_calendar_account_dealing)
    ImageView ivCalendar;

    /* 顶部吸附 title 开始 */
    @BindView(R.id.fl_sticky_title)
    FrameLayout mFlStickyTitle;
    @BindView(R.id.ll_sticky_header_view)
    LinearLayout stickyHeaderView;
    @BindView(R.id.tv_query_date)
    TextView mTvQueryDate;


    /**
     * Holds every loaded row; its list is cleared only when a page arrives while startId is 0.
     */
    private AccountDealingAdapter adapter;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    LoadingDialog progressDialog;

    /**
     * Shows the empty, no-network and server-error headers in place of rows and owns the retry
     * click.
     */
    private RecyclerViewUtil recyclerViewUtil;

    /**
     * 开始历史账户交易数据id
     * 查询下一条或者下一页时，传递的参数
     */
    private int startId = 0;

    /**
     * 查询月份
     */
    private String queryDate;
    /**
     * 查询结束时间
     */
    private String endDate;
    /**
     * Every listener set up here reads the shared startId, queryDate and endDate fields, so their
     * values at call time decide what each request asks for; queryDate stays null until a month is
     * picked.
     */
    private void initRecyclerView() {

        mIRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (LoadMoreFooterView) mIRecyclerView.getLoadMoreFooterView();
        // Only the pull gesture is turned off; setRefreshing(true) from code is still used to
        // start reloads through the listener below.
        mIRecyclerView.setRefreshEnabled(false);    // 禁用RecyclerView 的下拉刷新功能
        adapter = new AccountDealingAdapter(new ArrayList<>());
        mIRecyclerView.setIAdapter(adapter);

        /**
         * 刷新数据：重置查询条件后重新请求
         */
        mIRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // startId 0 makes showAccountDealings clear old rows before adding the first page;
                // endDate is dropped so the query restarts from the selected month.
                startId = 0;
                endDate = null;
                // 请求账户交易明细
                mPresenter.requestDealingList(startId, queryDate, endDate);
            }
        });

        // 处理加载更多事件
        mIRecyclerView.setOnLoadMoreListener(() -> loadMore());
        // Retry resends with the current cursor, so a failed load-more resumes at the same point
        // instead of starting over.
        recyclerViewUtil = new RecyclerViewUtil(mIRecyclerView, "当前无账户明细", new View.OnClickListener() {
            /**
             * 重新加载
             */
            @Override
            public void onClick(View v) {
                // 再次请求 账户交易明细
                mPresenter.requestDealingList(startId, queryDate, endDate);
            }
        });

        /**
         * RecyclerView的滚动事件
         * 当检测到需要变更顶部title的时候，则进行变更
         */
        mIRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取顶部可见的Item，更新吸顶title
                View topChildView = recyclerView.findChildViewUnder(stickyHeaderView.getMeasuredWidth() / 2, 5);
                if (null != topChildView && null != topChildView.getContentDescription()) {
                    //contentDescription用来更新吸顶title的文字
                    mTvQueryDate.setText(String.valueOf(topChildView.getContentDescription()));
                }
                //获得吸顶title的下一个的view
                View transInfoView = recyclerView.findChildViewUnder(stickyHeaderView.getMeasuredWidth() / 2, stickyHeaderView.getMeasuredHeight() + 1);
                //根据Tag判断是否是同一个吸顶title
                if (transInfoView != null && transInfoView.getTag() != null) {
                    //获得该View的tag
                    int transViewStatus = (int) transInfoView.getTag();
                    //吸顶title需要偏移的距离
                    int dealtX = transInfoView.getTop() - stickyHeaderView.getMeasuredHeight();
                    // Example: header height 100 and a title row whose top is 60 gives dealtX -40,
                    // pushing the header up 40 px as the next title arrives; once that row's top
                    // reaches 0 the header returns to 0.
                    if (transViewStatus == 2) {
                        //如果是吸顶title
                        if (transInfoView.getTop() > 0) {
                            //如果该吸顶title的top>0,那么设置吸顶title的属性位置
                            stickyHeaderView.setTranslationY(dealtX);
                        } else {
                            //否则直接设置位0
                            stickyHeaderView.setTranslationY(0);
                        }
                    } else if (transViewStatus == 3) {
                        //这个是非吸顶title，把title设成0
                        stickyHeaderView.setTranslationY(0);
                    }

                }
            }
        });

        /**
         * 处理RecyclerView的点击事件
         */
        adapter.a(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void a(View v, int viewType, Object data, int position) {
                // Every row's data must be an AccountDealing, or this cast throws.
                openDealing((AccountDealing) data);
            }
        });

        // Posted so the refresh starts after the list is attached; the refresh listener then sends
        // the first request.
        mIRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mIRecyclerView.setRefreshing(true);
            }
        });
    }

    private void loadMore() {
        // The footer shows loading until the next result or error callback sets another status.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.requestDealingList(startId, queryDate, endDate);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_dealing_list;
    }

    /**
     * init
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
    }
    
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component from the app-wide component and this view, filling mPresenter,
        // through which every request here goes.
        DaggerAccountDealingListComponent
                .builder()
                .appComponent(appComponent)
                .accountDealingListModule(new AccountDealingListModule(this))
                .build()
                .inject(this);
    }

    /**
     * 加载数据失败
     *
     * @param message
     */
    @Override
    public void onLoadError(String message) {
        // Any load failure is shown as a server error, whatever the message says.
        onServerError();
    }

    /**
     * 展示交易明细
     *
     * @param list
     */
    @Override
    public void showAccountDealings(List<AccountDealing> list) {
        mFlStickyTitle.setVisibility(View.VISIBLE);
        recyclerViewUtil.hideAllHeaderView();
        mIRecyclerView.setRefreshing(false);
        // Checked before startId is updated below, so the first page after a refresh replaces the
        // old rows instead of adding to them.
        if (0 == startId) {
            adapter.a().clear();
        }
        if (null != list) {
            // A non-empty page takes the next cursor from its first item. An empty page shows the
            // no-data header when startId is 0 and marks the end otherwise. A null list adds
            // nothing.
            if (list.size() > 0) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                //获得最新数据的起始id，用于加载时的数据查询
                startId = list.get(0).startId;
                endDate = list.get(0).endDate;
            } else {
                if (0 == startId) {
                    // 第一次查询，无数据
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
                } else {
                    // 非第一次查询，无数据
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
            adapter.a().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 没有数据
     */
    @Override
    public void onNoData() {
        // Unlike an empty first page in showAccountDealings, this also hides the sticky title.
        mFlStickyTitle.setVisibility(View.GONE);
        mIRecyclerView.setRefreshing(false);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
    }

    /**
     * 无网络
     */
    @Override
    public void onNoInternet() {
        // Same reset as onNoData, with the no-network header.
        mFlStickyTitle.setVisibility(View.GONE);
        mIRecyclerView.setRefreshing(false);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_INTERNET);
    }

    /**
     * 服务器错误
     */
    @Override
    public void onServerError() {
        // Also reached from onLoadError.
        mFlStickyTitle.setVisibility(View.GONE);
        mIRecyclerView.setRefreshing(false);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.SERVER_ERROR);
    }

    /**
     * 消息
     *
     * @param message
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.a(message);
        // Shown as a snackbar.
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    /**
     * 展示dialog
     */
    @Override
    public void showLoading() {
        // The dialog is created once and reused for later loads.
        if (null == progressDialog) {
            progressDialog = new LoadingDialog();
        }
        progressDialog.show(getSupportFragmentManager());
    }

    /**
     * 隐藏dialog
     */
    @Override
    public void hideLoading() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.iv_calendar_account_dealing)
    public void onViewClick(View view) {
        // Only the calendar icon is bound to this handler, so it always opens the date picker.
        switch (view.getId()) {
            case R.id.iv_calendar_account_dealing:
                showDatePicker();
                break;
        }
    }

    /**
     * 日历控件
     *
     */
    private void showDatePicker() {
        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this, 1);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH counts from 0, so 1 is added: January gives 1.
        int defaultMonth = instance.get(Calendar.MONTH) + 1;
        int defaultYear = instance.get(Calendar.YEAR);
        // Selectable months run from January 2018 to December of the current year, with the
        // current month preselected.
        picker.setRangeStart(2018, 1);
        picker.setRangeEnd(defaultYear, 12);
        picker.b(getResources().getColor(R.color.color_divider));
        picker.d(getResources().getColor(R.color.colorPrimary));
        picker.c(getResources().getColor(R.color.text_black_2));
        picker.a(getResources().getColor(R.color.colorPrimary));
        picker.setSelectedItem(defaultYear, defaultMonth);
        picker.setLabel("", "", "");

        // Its layout params are cast to FrameLayout params, given 60 px side and bottom margins
        // and bottom gravity, and the width is reduced by 120, the sum of both side margins.
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) picker.q().getLayoutParams();
        lp.setMargins(60, 0, 60, 60);
        lp.gravity = Gravity.BOTTOM;
        lp.width -= 120;
        picker.q().setLayoutParams(lp);

        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthPickListener() {
            /**
             * 月和年可以选择
             *
             * @param year
             * @param month
             */
            @Override
            public void onDatePicked(String year, String month) {
                // The two picker strings are joined as-is; for example, "2019" and "03" give
                // "201903".
                queryDate = year + month;
                String showMonth = year + month;
                // 当前月份显示为本月
                if ((year + month).equals(TFTUtils.formatQueryDate(TFTUtils.getCurrentQueryDate()))) {
                    showMonth = "本月";
                }
                mTvQueryDate.setText(showMonth + "账户明细");
                // setRefreshing(true) fires the refresh listener, which resets startId and endDate
                // and queries the new queryDate.
                mIRecyclerView.post(() -> refreshList());
            }

            private void refreshList() {
                mIRecyclerView.setRefreshing(true);
            }
        });
        picker.show();
    }

    private void openDealing(AccountDealing accountDealing) {
        // Type 23 opens the refund detail route with onLineTN in the bundle; every other type
        // opens AccountDetailActivity with the row.
        if (23 == accountDealing.tradingType) {
            // 退款
            Bundle bundle = new Bundle();
            bundle.putString("onLineTn", accountDealing.onLineTN);
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/refundDetail").with(bundle).navigation();
        } else {
            // 开启交易明细页
            AccountDetailActivity.launch(this, accountDealing);
        }

    }
}
