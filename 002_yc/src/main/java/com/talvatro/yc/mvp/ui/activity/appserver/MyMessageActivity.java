/*
 * Shows messages in one of four modes chosen by the msgType intent extra. Values 1, 2 and 3 show a
 * paged category list through CategoryMessageAdapter; any other value shows three fixed summary
 * rows backed by a MessageListAdapter. The presenter injected in setupActivityComponent loads the
 * data and reports back through the contract callbacks: showMessages and appendMessages fill the
 * list, while the empty and error callbacks set the header state. Loading starts when the refresh
 * widget calls onRefresh, and paging state lives in page, which loadNextPage advances and
 * showLoadMoreError steps back. Tapping a summary row or item opens this same route again in that
 * category's mode.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.app.utils.recyclerview.RecyclerViewUtil;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Message;
import com.talvatro.yc.mvp.presenter.MyMessagePresenter;
import com.talvatro.yc.mvp.ui.adapter.CategoryMessageAdapter;
import com.talvatro.yc.mvp.ui.adapter.MessageListAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.adapter.MessageListView;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreFooterView;
import com.jess.arms.base.BaseActivity;

import java.util.List;

/**
 * 我的消息
 */
@Route(path = "/Tft/MyMessage")
public class MyMessageActivity extends BaseActivity<MyMessagePresenter> implements OnRefreshListener,
    OnLoadMoreListener, AccountContract.MessageContractView, ItemClickListener,
    MessageListView<Message> {

  /**
   * Switches the list header between no-data, no-internet and server-error states; its retry click
   * restarts refreshing.
   */
  private RecyclerViewUtil recyclerViewUtil;

  @BindView(R.id.iRecyclerView) IRecyclerView iRecyclerView;
  @BindView(R.id.common_toolbar) CommonToolbar mCommonToolbar;
  @BindView(R.id.toolbar_more) TextView mToolbarMore;
  @BindView(R.id.tv_content_act) TextView tvContentAct;
  @BindView(R.id.tv_content_kf) TextView tvContentKf;
  @BindView(R.id.tv_content_sys) TextView tvContentSys;
  @BindView(R.id.tv_date1) TextView tvDate1;
  @BindView(R.id.tv_date2) TextView tvDate2;
  @BindView(R.id.tv_date3) TextView tvDate3;
  @BindView(R.id.tv_red_circle1) TextView tvRedCircle1;
  @BindView(R.id.tv_red_circle2) TextView tvRedCircle2;
  @BindView(R.id.tv_red_circle3) TextView tvRedCircle3;
  @BindView(R.id.ll_msg) LinearLayout Llmsg;
  @BindView(R.id.ll_kf) LinearLayout Llkf;
  @BindView(R.id.ll_sys) LinearLayout Llsys;
  @BindView(R.id.ll_act) LinearLayout Llact;

  private LoadMoreFooterView loadMoreFooter;
  private MessageListAdapter messageAdapter;
  private CategoryMessageAdapter noticeAdapter;

  /**
   * True for msgType 1 to 3; decides which adapter every callback updates.
   */
  boolean isCategoryList = false;
  /**
   * Page last requested; set to 1 by each refresh.
   */
  private int page;
  /**
   * Read once from the intent in initData; an absent extra gives 0, which selects summary mode.
   */
  private int msgType;

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_my_message;
  }

  @Override
  public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
    DaggerRechargeSuccessComponent.builder().appComponent(appComponent).activityModule2(new ActivityModule2(this)).build().inject(this);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    mToolbarMore.setVisibility(View.GONE);
    // Read before initTitle and initRecyclerView because both branch on it.
    msgType = getIntent().getIntExtra("msgType", 0);
    initTitle();
    initRecyclerView();

    // Posted so refreshing starts after the recycler has been laid out; the onRefresh that follows
    // requests the first page.
    iRecyclerView.post(() -> showRefreshingOnStart());
  }

  private void initTitle() {
    // Categories 1 to 3 each get a title, show the list and hide the summary rows in Llmsg, and
    // only category 3 shows the toolbar extra. Any other value keeps the summary rows and hides
    // the list.
    switch (msgType) {
      case 1:
        mCommonToolbar.setTitle("公示公告");
        isCategoryList = true;
        iRecyclerView.setVisibility(View.VISIBLE);
        Llmsg.setVisibility(View.GONE);
        break;
      case 2:
        mCommonToolbar.setTitle("失物招领");
        isCategoryList = true;
        iRecyclerView.setVisibility(View.VISIBLE);
        Llmsg.setVisibility(View.GONE);
        break;
      case 3:
        mCommonToolbar.setTitle("客服回复");
        mToolbarMore.setVisibility(View.VISIBLE);
        isCategoryList = true;
        iRecyclerView.setVisibility(View.VISIBLE);
        Llmsg.setVisibility(View.GONE);
        break;
      default:
        mCommonToolbar.setTitle("我的消息");
        mToolbarMore.setVisibility(View.GONE);
        iRecyclerView.setVisibility(View.GONE);
    }
  }

  private void initRecyclerView() {
    iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    loadMoreFooter = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
    // The retry click only sets refreshing, so it reuses the onRefresh path instead of calling the
    // presenter directly.
    recyclerViewUtil = new RecyclerViewUtil(iRecyclerView, "当前无消息", new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        iRecyclerView.setRefreshing(true);
      }
    });

    // Creates only one of noticeAdapter and messageAdapter, matching isCategoryList; the other
    // stays null.
    switch (msgType) {
      case 1:
      case 2:
      case 3:
        noticeAdapter = new CategoryMessageAdapter();
        iRecyclerView.setIAdapter(noticeAdapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        noticeAdapter.setListener(this);
        break;
      default:
        messageAdapter = new MessageListAdapter();
        iRecyclerView.setIAdapter(messageAdapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        messageAdapter.setOnItemClickListener(this);
        break;
    }
  }

  private void showRefreshingOnStart() {
    iRecyclerView.setRefreshing(true);
  }

  /**
   * Example: after a refresh, page is 1, so the first load-more requests page 2 with the refresh
   * flag false.
   */
  private void loadNextPage() {
    page++;
    if (mPresenter != null) {
      mPresenter.loadMessages(page, msgType, false);
    }
  }

  /**
   * Acts only on items of type 1 to 3: it zeroes the unread count and redraws at once, then opens
   * this screen again in that category's mode.
   */
  public void onMessageItemClick(int position, Message message, View pos) {
    if (message != null) {
      switch (message.getMsgType()) {
        case 1:
        case 2:
        case 3:
          message.setCount(0);
          messageAdapter.notifyDataSetChanged();
          ARouter.getInstance()
              .build("/Tft/MyMessage")
              .withInt("msgType", message.getMsgType())
              .navigation();
          break;
        default:
          break;
      }
    }
  }

  /**
   * Action "short" opens the message's link. Any other action asks for confirmation before calling
   * markMessageRead with the message type, 2 and the message id. action must be non-null, since
   * equals is called on it.
   */
  public void handleMessageAction(int position, Message message, String action) {
    if (message != null) {
      if (action.equals("short")) {
        openMessageUrl(message);
      } else {
        ConfirmDialog3.newInstance("取消", "确认删除", "将删除该条消息，删除后不能再恢复").setListener(
            new ConfirmDialog3.ConfirmDialogListener() {
              @Override
              public void onLeftClick(ConfirmDialog3 dialog3) {
                dialog3.dismiss();
              }

              @Override
              public void onRightClick(ConfirmDialog3 dialog3) {
                dialog3.dismiss();
                mPresenter.markMessageRead(message.getMsgType(), 2, message.getMessageId());
              }
            }).show(getSupportFragmentManager());
      }
    }
  }

  private void openMessageUrl(Message message) {

    // A message without a link does nothing.
    if (!TextUtils.isEmpty(message.getNewsUrl())) {
      ARouterUtils.startWebActivity(message.getNewsUrl());
    }
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showMessage(String message) {
    TUtils.showShort(message);
  }

  @Override
  public void showEmptyMessages() {
    // Empties the category adapter, stops the refresh, hides the footer and shows the no-data
    // header.
    noticeAdapter.clear();
    iRecyclerView.setRefreshing(false);
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
  }

  @Override
  public void showMessages(List<Message> messageList) {

    // Hides any status header first, so an earlier error does not stay over fresh data.
    iRecyclerView.setRefreshing(false);
    recyclerViewUtil.hideAllHeaderView();
    // In category mode, a non-empty list replaces the adapter contents and shows the toolbar
    // extra, while a null or empty list goes through onNoData.
    if (isCategoryList) {
      if (messageList != null && messageList.size() > 0) {
        noticeAdapter.setData(messageList);
        mToolbarMore.setVisibility(View.VISIBLE);
      } else {
        onNoData();
        mToolbarMore.setVisibility(View.GONE);
      }
    } else {
      if (messageList != null && messageList.size() > 0) {
        messageAdapter.setData(messageList);
        // The summary rows are filled only when exactly three messages arrive, matched by
        // position: index 0 goes to the act row, 1 to the sys row and 2 to the kf row. These rows
        // correspond to types 1, 2 and 3 in onViewClicked. Any other size only updates the hidden
        // list.
        if (messageList.size() == 3) {
          tvContentAct.setText(messageList.get(0).getContent());
          tvDate1.setText(messageList.get(0).getPublishTime());
          // The red dot shows when the item's count is above zero.
          if (messageList.get(0).getCount() > 0) {
            tvRedCircle1.setVisibility(View.VISIBLE);
          } else {
            tvRedCircle1.setVisibility(View.GONE);
          }
          tvContentSys.setText(messageList.get(1).getContent());
          tvDate2.setText(messageList.get(1).getPublishTime());

          if (messageList.get(1).getCount() > 0) {
            tvRedCircle2.setVisibility(View.VISIBLE);
          } else {
            tvRedCircle2.setVisibility(View.GONE);
          }
          tvContentKf.setText(messageList.get(2).getContent());
          tvDate3.setText(messageList.get(2).getPublishTime());

          if (messageList.get(2).getCount() > 0) {
            tvRedCircle3.setVisibility(View.VISIBLE);
          } else {
            tvRedCircle3.setVisibility(View.GONE);
          }
        }
      } else {
        messageAdapter.clear();
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
      }
    }
  }

  @Override
  public void showLoadError() {
    // onServerError stops the refresh, hides the footer and shows the server-error header, and the
    // current mode's adapter is then emptied.
    iRecyclerView.setRefreshing(false);
    onServerError();
    if (isCategoryList) {
      noticeAdapter.clear();
      mToolbarMore.setVisibility(View.GONE);
    } else {
      messageAdapter.clear();
    }
  }

  @Override
  public void appendMessages(List<Message> messageList) {

    // Adds rows after the existing ones; page was already advanced by loadNextPage.
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);

    if (isCategoryList) {
      noticeAdapter.addData(messageList);
    } else {
      messageAdapter.addData(messageList);
    }
  }

  @Override
  public void showLoadMoreError() {
    // Steps back so the next load-more asks for the same page again: a failed page 3 leaves page
    // at 2, and the retry increments it back to 3.
    page--;
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.ERROR);
  }

  @Override
  public void showLoadMoreEnd() {
    // Marks the footer as finished; onLoadMore checks canLoadMore before requesting further pages.
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
  }

  @Override
  public void showRefreshingDeferred() {
    // Posted so it runs after pending layout, the same way as the start-up refresh.
    iRecyclerView.post(() -> showRefreshing());
  }

  private void showRefreshing() {
    iRecyclerView.setRefreshing(true);
  }

  @Override
  public void onItemClick(int position, Object dataBean, View view) {
    // dataBean is cast to Message, so the adapters must pass Message items.
    onMessageItemClick(position, (Message) dataBean, view);
  }

  @Override
  public void onLoadMore() {
    // A page is requested only when the footer allows it and the current adapter has rows, so an
    // empty list never pages. The footer shows LOADING until appendMessages or an error callback
    // changes it.
    if (isCategoryList) {
      if (loadMoreFooter.canLoadMore() && noticeAdapter.getItemCount() > 0) {
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
        loadNextPage();
      }
    } else {
      if (loadMoreFooter.canLoadMore() && messageAdapter.getItemCount() > 0) {
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
        loadNextPage();
      }
    }
  }

  @Override
  public void onNoData() {

    // Uses noticeAdapter, the category-mode adapter, then shows the no-data header.
    noticeAdapter.clear();
    iRecyclerView.setRefreshing(false);
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_DATA);
  }

  @Override
  public void onNoInternet() {
    iRecyclerView.setRefreshing(false);
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_INTERNET);
  }

  @Override
  public void onRefresh() {
    // Hides the footer before reloading so an earlier THE_END or ERROR status does not carry over.
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    loadFirstPage();
  }

  /**
   * Resets paging to 1, then requests either the category's first page or, in summary mode, the
   * unread summary. Nothing is sent while mPresenter is null.
   */
  private void loadFirstPage() {
    page = 1;
    if (mPresenter != null) {
      switch (msgType) {
        case 1:
        case 2:
        case 3:
          mPresenter.loadMessages(page, msgType, true);
          break;
        default:
          mPresenter.loadUnreadMessages(true);
          break;
      }
    }
  }

  @Override
  public void onServerError() {
    iRecyclerView.setRefreshing(false);
    loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
    recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.SERVER_ERROR);
  }

  /**
   * Each summary row hides its own red dot before opening this route in category mode 1, 2 or 3.
   */
  @OnClick({ R.id.ll_act, R.id.ll_sys, R.id.ll_kf }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_act:

        tvRedCircle1.setVisibility(View.GONE);
        ARouter.getInstance().build("/Tft/MyMessage").withInt("msgType", 1).navigation();
        break;
      case R.id.ll_sys:
        tvRedCircle2.setVisibility(View.GONE);
        ARouter.getInstance().build("/Tft/MyMessage").withInt("msgType", 2).navigation();
        break;
      case R.id.ll_kf:
        tvRedCircle3.setVisibility(View.GONE);
        ARouter.getInstance().build("/Tft/MyMessage").withInt("msgType", 3).navigation();
        break;
    }
  }
}
