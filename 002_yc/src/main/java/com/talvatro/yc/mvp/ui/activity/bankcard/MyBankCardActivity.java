/*
 * Shows the signed-in user's bank cards in a pull-to-refresh, paged list, and routes to card
 * detail, card binding or real-name verification. initData builds the list and then triggers a
 * refresh. onRefresh and onLoadMore ask the presenter for the first page or the next page. The
 * presenter answers through the view callbacks (showBankCards, appendBankCards, showNoMoreData,
 * onNoData, onNoInternet, onServerError), which move the list, the inline empty header and the
 * load-more footer between states. Event-bus messages on one tag keep the list and the cached user
 * in step with add, remove and real-name changes made on other screens.
 */
package com.talvatro.yc.mvp.ui.activity.bankcard;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.blankj.utilcode.util.ToastUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.recyclerview.RecyclerViewUtil;
import com.talvatro.yc.di.component.DaggerMyBankCardComponent;
import com.talvatro.yc.di.module.MyBankCardModule;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.MyBankCardPresenter;
import com.talvatro.yc.mvp.ui.adapter.BankCardAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.refresh.MyBankCardLoadMoreFooterView;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/Tft/MyBankCard")
public class MyBankCardActivity extends BaseActivity<MyBankCardPresenter> implements OnLoadMoreListener, OnRefreshListener, AccountContract.MyBankCardView, ItemClickListener {
    @BindView(R.id.irv)
    IRecyclerView iRecyclerView;
    private BankCardAdapter adapter;
    private RecyclerViewUtil recyclerViewUtil;
    /**
     * Footer taken from the recycler view in initViews. Its status (GONE, LOADING, THE_END) both
     * displays paging progress and gates onLoadMore.
     */
    private MyBankCardLoadMoreFooterView loadMoreFooterView;
    /**
     * Inline empty-state view, added as a list header in initViews and hidden until a result has
     * no cards. Tapping it starts the bind-card flow.
     */
    private View emptyView;
    /**
     * Read once in initData and updated in place by the real-name event, so gotoBindBankCard sees
     * the current status. When it is null, binding always routes to real-name verification.
     */
    private User mUser;
    /**
     * Last requested page. loadFirstPage sets it to 1 and loadNextPage raises it by one before
     * each request, so a refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    private int pageNum;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_bank_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mUser = UserManager.getInstance().getUser(this);
        initViews();
        // Posted to the view's queue so the refresh runs after the current setup pass.
        // loadFirstPage is reached only through onRefresh, so the first load depends on the
        // recycler calling back after setRefreshing(true).
        iRecyclerView.post(this::showRefreshing);
    }

    /**
     * This callback, showLoading and hideLoading are left empty, so presenter messages and loading
     * signals have no visible effect on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void appendBankCards(List<BankCardInfo> bankCards) {
        // Takes the footer out of the LOADING state set in onLoadMore once the page has arrived,
        // then appends the cards after the existing ones.
        loadMoreFooterView.setStatus(MyBankCardLoadMoreFooterView.Status.GONE);
        adapter.appendData(bankCards);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showBankCards(List<BankCardInfo> bankCards) {
        // Replaces the whole list with a first-page result. A null or empty list clears the
        // adapter and shows the inline empty header instead.
        iRecyclerView.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        Logger.d("---->>mAdapterListSize:" + adapter.getItemCount());
        if (bankCards != null && bankCards.size() > 0) {
            adapter.setData(bankCards);
        } else {
            adapter.clearData();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoMoreData() {
        loadMoreFooterView.setStatus(MyBankCardLoadMoreFooterView.Status.THE_END);
    }

    @Override
    public void showEmptyView() {
        // Called by the presenter, and by the remove-card event when the last card is removed.
        iRecyclerView.setRefreshing(false);
        emptyView.setVisibility(View.VISIBLE);
        adapter.clearData();
    }

    @OnClick(R.id.toolbar_more)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_more:
                gotoBindBankCard();
                break;
        }
    }

    private void initViews() {
        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreFooterView = (MyBankCardLoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        // Inflated against the header container with attachToRoot false so its layout params fit
        // that parent. It is then added explicitly as a header and hidden until a no-data result.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_my_bank_card_no_data, iRecyclerView.getHeaderContainer(), false);
        iRecyclerView.addHeaderView(emptyView);
        emptyView.setVisibility(View.GONE);
        adapter = new BankCardAdapter();
        iRecyclerView.setIAdapter(adapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        // The retry click goes back through the refresh path by setting the refreshing state
        // again.
        recyclerViewUtil = new RecyclerViewUtil(iRecyclerView, "您还未添加过银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerView.setRefreshing(true);
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoBindBankCard();
            }
        });
    }

    @Override
    public void onItemClick(int viewType, Object data, View view) {
        // The listener's first argument is forwarded as the position stored with the detail
        // request. data must be a BankCardInfo or the cast throws.
        showBankCardDetail(viewType, (BankCardInfo) data, view);
    }

    public void showBankCardDetail(int position, BankCardInfo bankCardInfo, View view) {
        Logger.d("---->>bankCardInfo:" + bankCardInfo.toString());
        Bundle bundle = new Bundle();
        // The detail screen receives the card and its position together, inside one nested bundle
        // under bank_card_bundle.
        bundle.putSerializable("bank_card_info", bankCardInfo);
        bundle.putInt("bank_card_info_position", position);
        ARouter.getInstance().build("/Tft/BankCardInfoDetail").withBundle("bank_card_bundle",bundle).navigation();
    }

    private void gotoBindBankCard() {
        // A user whose real-name status is complete goes straight to binding. A null user, or one
        // without that status, is sent to real-name verification first, carrying isFromBankCard
        // with this value.
        int isNeedVerify = 1234;
        (mUser != null && mUser.hasRealNameComplected() ? ARouter.getInstance().build("/Tft/bindBankCard") : ARouter.getInstance().build("/Tft/RealNameAuth").withInt("isFromBankCard", isNeedVerify)).navigation();
    }

    @Override
    public void onLoadMore() {
        // Paging runs only when the footer allows it and the list already has items, so an empty
        // first page never requests page 2.
        if (loadMoreFooterView.canLoadMore() && adapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(MyBankCardLoadMoreFooterView.Status.LOADING);
            loadNextPage();
        }
    }

    @Override
    public void onNoData() {
        // Clears any error header from recyclerViewUtil before showing the inline empty header, so
        // only one empty or error state is visible.
        recyclerViewUtil.hideAllHeaderView();
        iRecyclerView.setRefreshing(false);
        emptyView.setVisibility(View.VISIBLE);
        loadMoreFooterView.setStatus(MyBankCardLoadMoreFooterView.Status.GONE);
    }

    @Override
    public void onNoInternet() {
        iRecyclerView.setRefreshing(false);
        // Error states clear the cards, hide the footer and let recyclerViewUtil show its header
        // in place of the inline empty view.
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.NO_INTERNET);
        loadMoreFooterView.setStatus(MyBankCardLoadMoreFooterView.Status.GONE);
        adapter.clearData();
    }

    @Override
    public void onRefresh() {
        // Hides the footer before reloading so a leftover THE_END or LOADING state does not carry
        // over into the new first page.
        loadMoreFooterView.setStatus(MyBankCardLoadMoreFooterView.Status.GONE);
        loadFirstPage();
    }

    @Override
    public void onServerError() {
        iRecyclerView.setRefreshing(false);
        adapter.clearData();
        loadMoreFooterView.setStatus(MyBankCardLoadMoreFooterView.Status.GONE);
        recyclerViewUtil.setHeaderView(RecyclerViewUtil.HeaderType.SERVER_ERROR);
    }

    /**
     * Runs on the main thread for each message posted with this tag. message.what picks the
     * action, and message.obj must hold the matching type: BankCardInfo, Integer position or User.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_my_bank_card")
    public void removeBankCard(Message message) {
        Logger.d("---->>removeBankCard()-->message.what:" + message.what);
        switch (message.what) {
            // 新增银行卡
            case EventBusTags.SETTING_EVENT_MY_BANK_CARD_ADD_CARD:
                BankCardInfo cardInfo = (BankCardInfo) message.obj;
                // New cards go to the top of the list, and the empty header is hidden because the
                // list now has an item.
                adapter.insertItem(cardInfo, 0);
                emptyView.setVisibility(View.GONE);
                break;

            // 移除银行卡
            case EventBusTags.SETTING_EVENT_MY_BANK_CARD_REMOVE_CARD:
                int position = (int) message.obj;
                // Centered toast moved up by 300 that shows a custom success layout rather than
                // text.
                ToastUtils toastMaker = ToastUtils.make().setGravity(Gravity.CENTER, 0, -300);
                toastMaker.show(LayoutInflater.from(this).inflate(R.layout.layout_remove_card_success, null));
                adapter.removeItem(position);
                // Removing the last card falls back to the same empty state as a no-data result.
                if (adapter.getItemCount() == 0) {
                    showEmptyView();
                }
                break;

            // 更新实名信息
            case EventBusTags.SETTING_EVENT_MY_BANK_CARD_UPDATE_REAL_NAME_STATUS:
                User user = (User) message.obj;
                // With no cached user there is nothing to update. The real-name fields are copied
                // onto the cached object rather than replacing it.
                if (mUser == null) {
                    break;
                }
                mUser.setRealName(user.getRealName());
                mUser.setRealNameStatus(user.getRealNameStatus());
                mUser.setIdCardNO(user.getIdCardNO());
                break;

            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger graph with a module that holds this view and injects this activity,
        // which supplies the mPresenter used by the load methods.
        DaggerMyBankCardComponent.builder()
                .appComponent(appComponent)
                .myBankCardModule(new MyBankCardModule(this))
                .build().inject(this);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        pageNum++;
        // Guarded because mPresenter may be null. The second argument is true only for the
        // first-page request in loadFirstPage.
        if (mPresenter != null) {
            mPresenter.loadBankCards(pageNum, false);
        }
    }

    /**
     * 第一页
     */
    private void loadFirstPage() {
        pageNum = 1;
        if (mPresenter != null) {
            mPresenter.loadBankCards(pageNum, true);
        }
    }

    /**
     * 触发刷新
     */
    private void showRefreshing() {
        iRecyclerView.setRefreshing(true);
    }
}
