/*
 * Lists the user's bound bus cards with an entry for adding another, through a RefreshHelper that
 * has pull-to-refresh and paging turned off. initData builds the helper and asks the presenter for
 * the cards. The presenter replies with onBusCardsLoaded, showNoBondCards or one of the error
 * callbacks, and retry reloads. Items are told apart by view type: 0 is a bound card, and 1 and 2
 * are placeholder entries that open the bind screen. Event-bus messages from the bind and remove
 * flows reload the list or remove a row.
 */
package com.talvatro.yc.mvp.ui.activity.buscard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.di.component.DaggerBusCardComponent;
import com.talvatro.yc.di.module.BusCardModule;
import com.talvatro.yc.mvp.contract.BusCardContract;
import com.talvatro.yc.mvp.model.entity.BaseMultiTypeItem;
import com.talvatro.yc.mvp.model.entity.WithoutAssignmentViewEntity;
import com.talvatro.yc.mvp.model.entity.buscard.BondBusCard;
import com.talvatro.yc.mvp.presenter.BusCardPresenter;
import com.talvatro.yc.mvp.ui.activity.AppBaseActivity;
import com.talvatro.yc.mvp.ui.adapter.BondBusCardAdapter;
import com.talvatro.yc.mvp.ui.adapter.ItemClickListener;
import com.talvatro.yc.mvp.ui.widget.refresh.EmptyDataView;
import com.talvatro.yc.mvp.ui.widget.refresh.OnRetryListener;
import com.talvatro.yc.mvp.ui.widget.refresh.RecyclerStateView;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/Tft/busCard")
public class BondBusCardsActivity extends AppBaseActivity<BusCardPresenter> implements BusCardContract.BondBusCardView {
    /**
     * Owns the items, adapter and state views. It is created in initData, so callbacks that arrive
     * before that would hit null.
     */
    private RefreshHelper recyclerHelper;
    @BindView(R.id.irv_yc_bus_cards)
    IRecyclerView mIRVYcBusCards;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_yc_bus_card;
    }

    @Override
    public void onBusCardsLoaded(List<BondBusCard> busCards) {
        // The cards are followed by one type-2 placeholder, so a loaded list ends with an add
        // entry.
        recyclerHelper.showContent();
        recyclerHelper.setItems(busCards);
        showEmptyItem();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_append_bus_card_success")
    public void appendBusCard(BondBusCard busCard) {
        Logger.d("====>>appendBusCard");
        // The posted card is ignored and the whole list is fetched again.
        mPresenter.loadBondCards();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_remove_bus_card_success")
    public void removeBusCard(int position) {
        Logger.d("====>>removeBusCard:" + position);
        recyclerHelper.removeItem(position);

        // In a list built by onBusCardsLoaded, a single remaining item is the trailing
        // placeholder, so it is swapped for the type-1 entry used when no cards are bound. For
        // example, one card plus the placeholder: removing index 0 leaves size 1, so the
        // placeholder is removed and the add-card entry is added.
        if (recyclerHelper.getItems().size() == 1) {
            recyclerHelper.removeItem(0);
            showAddCardItem();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerHelper = new RefreshHelper.Builder()
                .recyclerView(mIRVYcBusCards)
                .refreshEnabled(false)
                .loadMoreEnabled(false)
                .layoutManager(new LinearLayoutManager(this))
                .adapter(new BondBusCardAdapter())
                .stateView(new EmptyDataView(this))
                .retryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(RecyclerStateView view) {
                        mPresenter.loadBondCards();
                    }
                })
                .stateViewEnabled(true)
                .itemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(int viewType, Object data, View view) {
                        handleItemClick(viewType, (BaseMultiTypeItem) data, view);
                    }

                    public void handleItemClick(int viewType, BaseMultiTypeItem data, View view) {
                        // The switch uses the item's own view type. The listener's viewType
                        // argument is instead stored on the card as its position before the detail
                        // screen opens.
                        switch (data.getViewType()) {
                            // 已绑定的公交卡
                            case 0:
                                BondBusCard item = (BondBusCard) data;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("key_bond_bus_card", item);
                                item.setPosition(viewType);
                                ARouterUtils.startActivity("/Tft/bindBusCardInfo", bundle);
                                break;

                            // 添加公交卡入口
                            case 1:
                            // Both placeholder types open the bind screen.
                            case 2:
                                ARouterUtils.startActivity("/Tft/bindBusCard");
                                break;

                            default:
                                Logger.d("====>>onItemClick-->default:" + data.getViewType());
                                break;
                        }
                    }
                })
                .build();

        mPresenter.loadBondCards();
    }

    @Override
    public void showNetworkError() {
        recyclerHelper.showNetworkErrorView();
    }

    @Override
    public void showNoBondCards() {
        // With no bound cards, only the type-1 add entry is shown.
        showAddCardItem();
    }

    @Override
    public void showLoadFailed() {
        recyclerHelper.showFailedView();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBusCardComponent.builder().appComponent(appComponent).busCardModule(new BusCardModule(this))
                .build().inject(this);
    }

    @Override
    public void onLoadError(String errorMessage) {
        // Load errors show the same failed view as showLoadFailed, and the message is not
        // displayed.
        recyclerHelper.showFailedView();
    }

    /**
     * Placeholder entities carry only a view type; 1 and 2 are the values used here.
     */
    private void addPlaceholderItem(int viewType) {
        WithoutAssignmentViewEntity entity = new WithoutAssignmentViewEntity(viewType);
        recyclerHelper.addItem(entity);
    }

    private void showAddCardItem() {
        addPlaceholderItem(1);
    }

    private void showEmptyItem() {
        addPlaceholderItem(2);
    }
}
