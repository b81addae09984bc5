/*
 * Lists the user's bank cards so one can be picked for a refund. initData builds the list with a
 * hidden empty-state header and posts a refresh. onRefresh loads page 1 and onLoadMore loads the
 * next page through the presenter, which answers with showBankCards, appendBankCards,
 * showNoMoreData or an error callback. Tapping a card posts it on "event_tag_refund" for
 * RefundActivity and closes this screen; the empty view and the toolbar button lead to real-name
 * auth or card binding.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.MyBankCardPresenter;
import com.talvatro.yc.mvp.ui.adapter.BankCardAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.refresh.MyBankCardLoadMoreFooterView;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/Tft/refundBankCard")
public class RefundBankCardActivity extends BaseActivity<MyBankCardPresenter> implements
        com.aspsine.irecyclerview.OnLoadMoreListener, OnRefreshListener, AccountContract.MyBankCardView,
        ItemClickListener {

    @BindView(R.id.refund_bankcard_recycler)
    IRecyclerView iRecyclerView;

    /**
     * Last page requested: refreshData sets it to 1 and loadNextPage raises it. Example: one
     * refresh and then two load-mores request pages 1, 2 and 3.
     */
    private int pageIndex;

    private MyBankCardLoadMoreFooterView loadMoreFooter;

    /**
     * A header inside the list that stands for "no cards"; it is added once in initData and only
     * shown or hidden afterwards.
     */
    private View emptyView;

    private BankCardAdapter adapter;

    /**
     * 默认银行卡编号
     */
    private String selectedCardNo = "";


    private User user;

    @Override
    public void showNoMoreData() {
        loadMoreFooter.setStatus(MyBankCardLoadMoreFooterView.Status.THE_END);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_refund_bank_card;
    }

    /**
     * Returns the tapped card to RefundActivity through the event bus; refundBankCard there acts
     * only on this what code.
     */
    public void onBankCardClicked(int position, BankCardInfo bankCardInfo, View view) {
        Logger.d((Object) ("---->>bankCardInfo:" + bankCardInfo.toString()));
        Message msg = new Message();
        msg.what = EventBusTags.SETTING_EVENT_REFUND_SELECT_BANK_CARD;
        msg.obj = bankCardInfo;
        EventBus.getDefault().post(msg, "event_tag_refund");
        // Finishes right after posting; RefundActivity gets the card on the main thread through
        // its subscriber.
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerRechargeSuccessComponent.builder().appComponent(appComponent).activityModule2(new ActivityModule2(this)).build().inject(this);
    }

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
    public void showBankCards(List<BankCardInfo> bankCardInfoList) {
        // Stops the pull-to-refresh spinner whatever the page holds.
        iRecyclerView.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        Logger.d((Object) ("---->>mAdapterListSize:" + adapter.getItemCount()));

        // A non-empty first page replaces the adapter's data and highlights the card whose number
        // equals the one passed in. Example: cards A, B and C with cardNo B select position 1. A
        // null or empty list clears the adapter and shows the empty view.
        if (null != bankCardInfoList && bankCardInfoList.size() > 0) {
            adapter.setData(bankCardInfoList);
            if (null != bankCardInfoList && bankCardInfoList.size() > 0) {
                for (int i = 0; i < bankCardInfoList.size(); i++) {
                    if (bankCardInfoList.get(i).getCreditCardNo().equals(selectedCardNo)) {
                        adapter.setSelectedPosition(i);
                    }
                }
            }
        } else {
            adapter.clear();
            emptyView.setVisibility(View.VISIBLE);
        }

    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_my_bank_card")
    public void addBankCard(Message msg) {
        Logger.d("---->>removeBankCard()-->message.what:" + msg.what);
        switch (msg.what) {
            case EventBusTags.SETTING_EVENT_MY_BANK_CARD_ADD_CARD:
                BankCardInfo bankCardInfo = (BankCardInfo) msg.obj;

                // A newly bound card is put at the top and becomes the selection; it is not
                // forwarded to RefundActivity, which receives the same event itself.
                adapter.addItem(bankCardInfo, 0);
                emptyView.setVisibility(View.GONE);
                adapter.setSelectedPosition(0);
                break;
        }
    }

    @Override
    public void showEmptyView() {
        iRecyclerView.setRefreshing(false);
        emptyView.setVisibility(View.VISIBLE);
        adapter.clear();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the caller passes no cardNo; String.equals(null) is false, so then no row is
        // highlighted.
        selectedCardNo = getIntent().getStringExtra("cardNo");

        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadMoreFooter = (MyBankCardLoadMoreFooterView) iRecyclerView
                .getLoadMoreFooterView();
        // The header container is given as parent only for layout params; false leaves the
        // attaching to addHeaderView.
        emptyView = LayoutInflater.from(this).inflate(R.layout
                        .layout_my_bank_card_no_data,
                iRecyclerView.getHeaderContainer(), false);
        iRecyclerView.addHeaderView(emptyView);
        emptyView.setVisibility(View.GONE);

        adapter = new BankCardAdapter();
        iRecyclerView.setIAdapter(adapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(this);

        user = UserManager.getInstance().getUser(this);

        emptyView.setOnClickListener(v -> {
            //跳转 未实名完善信息
            goToBindCardOrAuth();
        });
        // Posted so it runs once the list is attached; the page-1 request itself is made from
        // onRefresh.
        iRecyclerView.post(this::startRefreshing);

    }


    @Override
    public void appendBankCards(List<BankCardInfo> bankCardInfoList) {
        // Hides the loading footer before the next page is appended.
        loadMoreFooter.setStatus(MyBankCardLoadMoreFooterView.Status.GONE);
        adapter.addData(bankCardInfoList);

        if (null != bankCardInfoList && bankCardInfoList.size() > 0) {
            for (int i = 0; i < bankCardInfoList.size(); i++) {
                if (bankCardInfoList.get(i).getCreditCardNo().equals(selectedCardNo)) {
                    adapter.setSelectedPosition(i);
                }
            }
        }

    }

    @Override
    public void onItemClick(int position, Object object, View view) {
        onBankCardClicked(position, (BankCardInfo) object, view);
    }

    /**
     * 跳转绑定银行卡界面
     */
    private void goToBindCardOrAuth() {
        //未实名
        Postcard postcard = !(null != user && user.hasRealNameComplected()) ?
                ARouter.getInstance().build("/Tft/RealNameAuth").withInt("isFromBankCard", 1234)
                :
                ARouter.getInstance().build("/Tft/bindBankCard");

        postcard.navigation();
    }

    @OnClick(R.id.toolbar_more)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_more:
                goToBindCardOrAuth();
                break;


        }
    }

    @Override
    public void onLoadMore() {
        // Load more does nothing while the footer says it cannot load and while the list is empty.
        if (loadMoreFooter.canLoadMore() && adapter
                .getItemCount() > 0) {
            loadMoreFooter.setStatus(
                    MyBankCardLoadMoreFooterView.Status.LOADING);
            loadNextPage();
        }
    }

    @Override
    public void onNoData() {

    }

    /**
     * Network and server errors both empty the list and stop the indicators, but leave the empty
     * view as it was.
     */
    @Override
    public void onNoInternet() {
        iRecyclerView.setRefreshing(false);
        loadMoreFooter.setStatus(MyBankCardLoadMoreFooterView.Status.GONE);
        adapter.clear();
    }

    @Override
    public void onRefresh() {
        // Resets the footer before reloading from page 1.
        loadMoreFooter.setStatus(MyBankCardLoadMoreFooterView.Status.GONE);
        refreshData();
    }

    @Override
    public void onServerError() {
        iRecyclerView.setRefreshing(false);
        adapter.clear();
        loadMoreFooter.setStatus(MyBankCardLoadMoreFooterView.Status.GONE);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        pageIndex++;
        // mPresenter is injected in setupActivityComponent; if it is absent, the request is
        // skipped and pageIndex still changes.
        if (null != mPresenter) {
            mPresenter.loadBankCards(pageIndex, false);
        }
    }

    /**
     * 刷新
     */
    private void refreshData() {
        pageIndex = 1;
        if (null != mPresenter) {
            mPresenter.loadBankCards(pageIndex, true);
        }
    }

    private void startRefreshing() {
        iRecyclerView.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
