/*
 * Lists the user's transactions page by page in an IRecyclerView, with a month filter and a sticky
 * month header. initData registers for EventBus events and sets up the list, which starts each
 * load by switching the list into its refreshing state. onRefresh then asks MyDealingPresenter for
 * page 1, and onLoadMore asks for the following pages. The presenter answers through showDealings,
 * appendDealings, showNoMoreData and the error callbacks, which set the footer and the status
 * header. The fields page and queryDate are shared between the methods that send requests and
 * these callbacks, and tapping an item opens MyDealingDetailActivity with that item in a bundle.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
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

import cn.qqtheme.framework.picker.DatePicker;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.recyclerview.RecyclerViewUtil;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.presenter.MyDealingPresenter;
import com.talvatro.yc.mvp.ui.adapter.ConvenienceListAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreFooterView;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/Tft/MyDealing")
public class MyDealingActivity extends BaseActivity<MyDealingPresenter> implements com.aspsine.irecyclerview.OnLoadMoreListener, OnRefreshListener, AccountContract.DealingView, ItemClickListener {
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    @BindView(R.id.iv_calendar)
    ImageView mIvCalendar;
    @BindView(R.id.tv_query_date)
    TextView mTvQueryDate;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_sticky_header_view)
    LinearLayout stickyHeaderView;
    private ConvenienceListAdapter adapter;
    private RecyclerViewUtil recyclerViewUtil;
    private LoadMoreFooterView loadMoreFooter;
    /**
     * The month to load, written as the year followed by the month, e.g. 201903. It stays null
     * until a month is picked, so the first load passes null.
     */
    private String queryDate;
    /**
     * The last page requested. loadFirstPage and the two error callbacks set it to 1, and
     * loadNextPage raises it before each request.
     */
    private int page;
    /**
     * typeFilter and statusFilter are sent with every request, starting from 999.
     */
    private int typeFilter = 999;
    private int statusFilter = 999;
    private int channelFilter = 999;
    private int sourceFilter = 999;

    /**
     * Packs the item and its list position under the keys that MyDealingDetailActivity.initData
     * reads back. The Dealing travels as a Serializable, and the key strings must stay identical
     * in both classes.
     */
    private void handleDealingClick(Dealing dealing, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dealing_data", dealing);
        bundle.putInt("DEALING_DATA_POSITION", position);
        ARouter.getInstance().build("/Tft/MyDealingDetail").withBundle("bundle_dealing_data", bundle).navigation();
    }

    /**
     * Resets queryDate, wires the adapter and listeners, and posts startRefresh so the first load
     * begins on a later main-thread pass, after setup has finished. Pull-to-refresh is disabled,
     * yet setRefreshing(true) is still used here and in the empty view's click handler to start a
     * reload.
     */
    private void initRecyclerView() {
        queryDate = null;
        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooter = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        iRecyclerView.setRefreshEnabled(false);
        recyclerViewUtil = new RecyclerViewUtil(iRecyclerView, "当前无交易信息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerView.setRefreshing(true);
            }
        });

        adapter = new ConvenienceListAdapter();
        iRecyclerView.setIAdapter(adapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        iRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Samples the row 5 pixels below the top of the list, at the header's horizontal
                // centre. A row carrying a content description supplies the month label, which
                // replaces the header text as rows scroll past.
                View childView = recyclerView.findChildViewUnder(stickyHeaderView.getMeasuredWidth() / 2, 5);
                if (childView != null) {
                    if (childView.getContentDescription() != null) {
                        mTvQueryDate.setText(String.valueOf(childView.getContentDescription()));
                    }
                }
                // move the sticky header along with the item right below it
                View stickyInfoView = recyclerView.findChildViewUnder(stickyHeaderView.getMeasuredWidth() / 2, stickyHeaderView.getMeasuredHeight() + 1);
                if (stickyInfoView != null) {
                    if (stickyInfoView.getTag() != null) {
                        // The tag must be an Integer, because it is unboxed with a cast. The row
                        // was found just under the header's bottom edge, so its top is at most the
                        // header height + 1 and dx1 is at most 1. For example, with a 100 px
                        // header and a row top of 40, the header moves up by 60, so the row
                        // appears to push it away. A row tagged 2 whose top is at or above 0, and
                        // any row tagged 3, put the header back at 0; other tags leave the
                        // translation as it is.
                        int position = (int) stickyInfoView.getTag();
                        int dx1 = stickyInfoView.getTop() - stickyHeaderView.getMeasuredHeight();
                        if (position == 2) {
                            if (stickyInfoView.getTop() > 0) {
                                stickyHeaderView.setTranslationY(dx1);
                            } else {
                                stickyHeaderView.setTranslationY(0);
                            }
                        } else if (position == 3) {
                            stickyHeaderView.setTranslationY(0);
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(this);
        iRecyclerView.post(this::startRefresh);
    }

    private void initExtras() {

    }

    /**
     * Offers year-month choices from January 2018 to December of the current year and preselects
     * the current month. Calendar.MONTH counts from 0, hence the +1: in March it gives 2, and 3 is
     * selected.
     */
    private void showDatePicker() {
        DatePicker picker = new DatePicker(this, 1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        picker.setRangeStart(2018, 1);
        picker.setRangeEnd(year, 12);
        picker.b(getResources().getColor(R.color.color_divider));
        picker.d(getResources().getColor(R.color.colorPrimary));
        picker.c(getResources().getColor(R.color.text_black_2));
        picker.a(getResources().getColor(R.color.colorPrimary));
        picker.setSelectedItem(year, month);
        picker.setLabel("", "", "");
        // Insets the picker by 60 on the left, right and bottom and shrinks its width by 120, the
        // two side margins together. The layout params must be FrameLayout.LayoutParams, or the
        // cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) picker.q().getLayoutParams();
        params.setMargins(60, 0, 60, 60);
        params.gravity = Gravity.BOTTOM;
        params.width -= 120;
        picker.q().setLayoutParams(params);
        // queryDate joins the two strings, so 2019 and 03 give 201903. The label is 本月 when that
        // value matches the formatted current query date; otherwise it reads like 2019年3月, with
        // one leading zero stripped from the month. The reload is posted as a refresh, which
        // starts again from page 1 for the new month.
        picker.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (pickedYear, pickedMonth) -> {
            queryDate = pickedYear + pickedMonth;
            String text = pickedYear + pickedMonth;
            if (text.equals(TFTUtils.formatQueryDate(TFTUtils.getCurrentQueryDate()))) {
                text = "本月";
            } else {
                text = pickedYear + "年" + pickedMonth.replaceFirst("^0", "") + "月";
            }
            mTvQueryDate.setText(text);
            iRecyclerView.post(() -> iRecyclerView.setRefreshing(true));
        });
        picker.setOnDismissListener((DialogInterface.OnDismissListener) dialog -> {

        });
        picker.show();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_dealing;
    }

    /**
     * Increments page before asking, and false marks a follow-on page, while loadFirstPage sends
     * true. If mPresenter is null, the request is skipped but the page is still counted.
     */
    private void loadNextPage() {
        ++page;
        if (mPresenter != null) {
            mPresenter.loadDealing(page, queryDate, typeFilter, statusFilter, false);
        }
    }

    private void loadFirstPage() {
        page = 1;
        if (mPresenter != null) {
            mPresenter.loadDealing(page, queryDate, typeFilter, statusFilter, true);
        }
    }

    /**
     * Ends the refresh indicator and hides any status header. A non-empty list replaces the
     * adapter contents. On page 1 the header label comes from the first item's tradingTime split
     * on "-": 2019-03-15 gives 2019 and 03, shown as 本月 for the current month or else as 2019年03月,
     * with the zero kept. A trading time with no dash makes times[1] throw. An empty or null list
     * clears the adapter and shows the no-data header.
     */
    @Override
    public void showDealings(List<Dealing> dealings) {
        iRecyclerView.setRefreshing(false);
        recyclerViewUtil.hideAllHeaderView();
        if (dealings != null && dealings.size() > 0) {
            adapter.setData(dealings);
            if (page == 1) {
                String date = dealings.get(0).getTradingTime();
                String[] times = date.split("-");
                String currentQueryDate = TFTUtils.getCurrentQueryDate();
                String formatCurrDate = TFTUtils.formatQueryDate(currentQueryDate);
                if (formatCurrDate.equals(times[0] + times[1])) {
                    mTvQueryDate.setText(String.valueOf("本月"));
                } else {
                    mTvQueryDate.setText(String.valueOf(times[0] + "年" + times[1] + "月"));
                }
            }
        } else {
            adapter.clear();
            recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
        }
    }


    @Override
    public void showEmptyView() {
        iRecyclerView.setRefreshing(false);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
        adapter.clear();
    }

    /**
     * Hides the footer and adds the new items after those already shown.
     */
    @Override
    public void appendDealings(List<Dealing> dealings) {
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        adapter.addData(dealings);
    }

    @Override
    public void showNoMoreData() {
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    /**
     * The server-error and no-internet paths both clear the list, reset page to 1 and hide the
     * footer before each shows its own header.
     */
    @Override
    public void onServerError() {
        iRecyclerView.setRefreshing(false);
        adapter.clear();
        page = 1;
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.SERVER_ERROR);
    }

    @Override
    public void onNoInternet() {
        iRecyclerView.setRefreshing(false);
        adapter.clear();
        page = 1;
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_INTERNET);
    }

    /**
     * Unlike the two error paths, this keeps the items already loaded and leaves page unchanged.
     */
    @Override
    public void onNoData() {
        iRecyclerView.setRefreshing(false);
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
    }

    public void onDealingItemClick(int position, Dealing dealing, View v) {
        handleDealingClick(dealing, position);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRechargeSuccessComponent
                .builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initRecyclerView();
        initExtras();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Receives messages posted under the tag event_tag_my_dealling, handled on the main thread.
     * REFRESH_MY_DEALING posts a refresh that reloads page 1 with the current queryDate and
     * filters; any other what value is only logged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_my_dealling")
    public void setUser(Message message) {
        Logger.d("-->eventBusTags-->setUser-->message.what:" + message.what);
        switch (message.what) {
            case EventBusTags.REFRESH_MY_DEALING:
                iRecyclerView.post(this::startRefreshFromEvent);
                break;
            default:
                Logger.d("default:" + message.what);
                break;
        }
    }

    private void startRefresh() {
        iRecyclerView.setRefreshing(true);
    }

    private void startRefreshFromEvent() {
        iRecyclerView.setRefreshing(true);
    }

    @OnClick(R.id.iv_calendar)
    public void chooseDate() {
        showDatePicker();
    }

    /**
     * Hides the footer before loading page 1, clearing an earlier THE_END or LOADING status.
     */
    @Override
    public void onRefresh() {
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        loadFirstPage();
    }

    /**
     * Requests the next page only when the footer allows it and the list already has rows, so an
     * empty list never asks for page 2. The footer shows LOADING until appendDealings or
     * showNoMoreData changes it.
     */
    @Override
    public void onLoadMore() {
        if (loadMoreFooter.canLoadMore() && adapter.getItemCount() > 0) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
            loadNextPage();
        }
    }

    /**
     * Casts data to Dealing, so the adapter must pass Dealing items or this throws
     * ClassCastException.
     */
    @Override
    public void onItemClick(int position, Object data, View v) {
        onDealingItemClick(position, (Dealing) data, v);
    }
}
