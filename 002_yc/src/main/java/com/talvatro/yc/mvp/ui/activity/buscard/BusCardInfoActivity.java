/*
 * Shows one bound transit card that the launching intent passes in, with its holder name and card
 * number, and pages through its transaction records in a pull-to-refresh list. initData reads the
 * card and fills the header. It then builds a RefreshHelper whose refresh and load-more listeners
 * call the presenter with the card number and the helper itself, and starts the first load. The
 * presenter answers through the BusCardTransRecordView callbacks, and each one forwards to the
 * helper to set data, append data, show an empty state or stop loading. The recharge button opens
 * a shared recharge screen, and the toolbar action asks for confirmation, unbinds the card,
 * broadcasts the card's position and closes the screen.
 */
package com.talvatro.yc.mvp.ui.activity.buscard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.di.component.DaggerBusCardComponent;
import com.talvatro.yc.di.module.BusCardModule;
import com.talvatro.yc.mvp.contract.BusCardContract;
import com.talvatro.yc.mvp.model.entity.buscard.BondBusCard;
import com.talvatro.yc.mvp.model.entity.buscard.BusCardTransRecord;
import com.talvatro.yc.mvp.presenter.BusCardPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.adapter.BusCardRecordAdapter;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog2;
import com.talvatro.yc.mvp.ui.widget.refresh.EmptyDataView;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreEvent;
import com.talvatro.yc.mvp.ui.widget.refresh.LoadMoreListener;
import com.talvatro.yc.mvp.ui.widget.refresh.OnRetryListener;
import com.talvatro.yc.mvp.ui.widget.refresh.RecyclerStateView;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * <p>Description 公交卡管理</p>
 *
 */
@Route(path = "/Tft/bindBusCardInfo")
public class BusCardInfoActivity extends BaseActivity<BusCardPresenter> implements BusCardContract.BusCardTransRecordView {
    /**
     * Filled by BusCardInfoActivity_ViewBinding from these layout ids; binding throws if any of
     * the four views is missing from the layout.
     */
    @BindView(R.id.tv_bci_holder_name)
    TextView mTvBciHolderName;
    @BindView(R.id.tv_bci_card_number)
    TextView mTvBciCardNumber;
    @BindView(R.id.tv_bci_recharge)
    ImageView mTvBciRecharge;
    @BindView(R.id.irv_bci_records)
    IRecyclerView mIRVBciRecords;
    /**
     * Set in initData from the "key_bond_bus_card" extra; it supplies the number used for record
     * paging, recharge and unbinding, and the position posted after unbinding.
     */
    private BondBusCard bondBusCard;
    /**
     * Built in initData and shared by every view callback; it holds the list's data, empty view
     * and load-more state, and it is handed to the presenter with each page request.
     */
    private RefreshHelper refreshManager;

    /**
     * A label is overwritten only when its value is non-empty, so a blank name or number leaves
     * the label's existing text in place.
     */
    private void showCardInfo(){
        String username = bondBusCard.getCardUsername();
        String cardNo = bondBusCard.getCardNo();
        if(!TextUtils.isEmpty(username)){
            mTvBciHolderName.setText(username);
        }
        if(!TextUtils.isEmpty(cardNo)){
            mTvBciCardNumber.setText(bondBusCard.getCardNo());
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bus_card_info;
    }

    /**
     * 解绑公交卡成功
     */
    @Override
    public void onUnbindSuccess() {
        // Posts the card's list position under the tag "event_tag_remove_bus_card_success" so a
        // subscriber elsewhere can drop that entry, then closes this screen.
        EventBus.getDefault().post(bondBusCard.getPosition(), "event_tag_remove_bus_card_success");
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // BusCardModule receives this activity as the view, so the injected presenter's callbacks
        // reach the methods below.
        DaggerBusCardComponent
            .builder()
            .appComponent(appComponent)
            .busCardModule(new BusCardModule(this))
            .build()
            .inject(this);
    }

    /**
     * 解绑公交卡失败
     */
    @Override
    public void onUnbindFailed(String message) {
        showMessage("解绑失败");
    }

    @Override
    public void showRecords(List<BusCardTransRecord> list) {
        // Replaces the list contents with the first page of records.
        refreshManager.setRefreshData(list);
    }

    @Override
    public void showFailure() {
        // Ends the refresh state without touching the list; network and server errors on the first
        // page do the same.
        refreshManager.finishRefresh();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without the card extra nothing is shown and no records are requested.
        bondBusCard = (BondBusCard) getIntent().getSerializableExtra("key_bond_bus_card");
        if(bondBusCard == null){
            return;
        }
        // Captured as a final local so the anonymous listeners below can send it with every page
        // request.
        final String cardNo = bondBusCard.getCardNo();
        showCardInfo();
        refreshManager = new RefreshHelper.Builder()
            .recyclerView(mIRVBciRecords)
            .layoutManager(new LinearLayoutManager(this))
            .adapter(new BusCardRecordAdapter())
            .emptyView(new EmptyDataView(this)
                .setEmptyText("没有数据没有数据"))
            .onRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The helper is prepared before each first-page request, then handed to the
                    // presenter together with the card number.
                    refreshManager.prepareRefresh();
                    mPresenter.loadRecordPage(cardNo, refreshManager);
                }
            })
            .onRetryListener(new OnRetryListener() {
                @Override
                public void onRetry(RecyclerStateView view) {
                    // Retrying from the error view goes back through the helper's refresh.
                    refreshManager.refresh();
                }
            })
            .onLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Both load-more paths send a request only while canLoadMore reports another
                    // page, and they prepare the helper before asking the presenter for the next
                    // page.
                    if(refreshManager.canLoadMore()){
                        refreshManager.prepareLoadMore();
                        mPresenter.loadMoreRecords(cardNo, refreshManager);
                    }
                }
            })
            .loadMoreRetryListener(new LoadMoreListener() {
                @Override
                public void onRetry(LoadMoreEvent event) {
                    if(refreshManager.canLoadMore()){
                        refreshManager.prepareLoadMore();
                        mPresenter.loadMoreRecords(cardNo, refreshManager);
                    }
                }
            })
            .build();
        // Starts the initial load of records once the helper exists.
        refreshManager.refresh();
    }

    @Override
    public void showMoreRecords(List<BusCardTransRecord> list) {
        // Adds a later page to the end of the current list.
        refreshManager.appendData(list);
    }

    @Override
    public void showServerError() {
        refreshManager.finishRefresh();
    }

    @Override
    public void showEmpty() {
        refreshManager.showEmpty();
    }

    @Override
    public void showNoMore() {
        // Reaching the last page shows the same empty state that showEmpty uses.
        refreshManager.showEmpty();
    }

    @Override
    public void showMoreNetworkError() {
        // Network and server errors during load-more only stop the footer, while showMoreFailure
        // shows the failure state that the loadMoreRetryListener can retry.
        refreshManager.stopLoadMore();
    }

    @Override
    public void showMoreServerError() {
        refreshManager.stopLoadMore();
    }

    @Override
    public void showMoreFailure() {
        refreshManager.showLoadMoreFailed();
    }

    @Override
    public void showNetworkError() {
        refreshManager.finishRefresh();
    }

    @OnClick(R.id.tv_bci_recharge)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // Passes the recharge type together with this card's number and holder name to the route
        // "/Tft/commonRecharge".
        bundle.putInt("recharge_type", 1002);
        bundle.putString("key_bus_card_number", bondBusCard.getCardNo());
        bundle.putString("key_bus_card_holder_name", bondBusCard.getCardUsername());
        ARouterUtils.startActivity("/Tft/commonRecharge", bundle);
    }

    /**
     * 解绑公交卡
     */
    @OnClick(R.id.toolbar_more)
    public void unBindCard() {
        // Only onConfirm acts: it sends this card's number to the presenter, whose result comes
        // back through onUnbindSuccess or onUnbindFailed.
        ConfirmDialog2.newInstance("确定要解绑吗？",true)
            .setCallback(new ConfirmDialog2.ConfirmCallback() {
                @Override
                public void onConfirm(ConfirmDialog2 dialog) {
                    mPresenter.unbindCard(bondBusCard.getCardNo());
                }

                @Override
                public void onCancel(ConfirmDialog2 dialog) {
                }
            })
            .show(getSupportFragmentManager());
    }
}
