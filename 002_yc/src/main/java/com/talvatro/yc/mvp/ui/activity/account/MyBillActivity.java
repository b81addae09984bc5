/*
 * Shows one month's bill summary: the consumption and recharge totals, each with its count.
 * initData shows the current query date and asks MyBillPresenter for that month, and the presenter
 * answers through showBill. Tapping the calendar icon opens a DatePopupWindow filled with the
 * TFTUtils.get6Month values. Picking one reloads the bill and relabels the header through
 * dateSelectListener. The popup and its item list are built once and reused on later taps.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Bill;
import com.talvatro.yc.mvp.model.pojo.PopupItem;
import com.talvatro.yc.mvp.presenter.MyBillPresenter;
import com.talvatro.yc.mvp.ui.widget.DatePopupWindow;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Tft/MyBill")
public class MyBillActivity extends BaseActivity<MyBillPresenter> implements AccountContract.BillView {
    @BindView(R.id.tv_amount_of_consume)
    TextView mTvAmountOfConsume;
    @BindView(R.id.tv_amount_recharge)
    TextView mTvAmountRecharge;
    @BindView(R.id.tv_time_of_recharge)
    TextView mTvTimeOfRecharge;
    @BindView(R.id.tv_time_of_consume)
    TextView mTvTimeOfConsume;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_calendar)
    ImageView mIvCalendar;
    /**
     * The same list object is handed to the popup when it is built, and it is refilled in place
     * each time the popup is shown.
     */
    private ArrayList<PopupItem> popupItems;
    private DatePopupWindow datePopup;

    /**
     * Wraps each string from TFTUtils.get6Month in a PopupItem whose two fields hold the same
     * string, keeping the order get6Month returns.
     */
    private List<PopupItem> buildMonthList(Context context) {
        List<PopupItem> items = new ArrayList<>();
        for (String month : TFTUtils.get6Month()) {
            PopupItem item = new PopupItem(month, month);
            items.add(item);
        }
        return items;
    }

    /**
     * Builds the popup lazily on the first tap. On every tap it clears and refills popupItems
     * instead of assigning a new list, because the popup was constructed with this very list
     * object. refresh() follows the refill so the shown items match the new contents.
     */
    private void showDatePopup(Context context, View parentView) {
        if (datePopup == null) {
            popupItems = new ArrayList<>();
            datePopup = new DatePopupWindow(context, popupItems, dateSelectListener);
        }
        popupItems.clear();
        popupItems.addAll(buildMonthList(context));
        datePopup.refresh();
        datePopup.show(parentView);
    }

    /**
     * Requests the picked month first, then builds the header label. A date equal to
     * TFTUtils.getCurrentQueryDate() is replaced by 本月, so the header reads 本月账单; any other date
     * is shown as itself followed by 账单.
     */
    private DatePopupWindow.OnDateSelectListener dateSelectListener = new DatePopupWindow.OnDateSelectListener() {
        @Override
        public void onDateSelected(PopupItem popupItem) {
            mPresenter.loadBill(popupItem.getDateForUp());
            String queryDate = popupItem.getDateForUp();
            String currentDate = TFTUtils.getCurrentQueryDate();
            if (queryDate.equals(currentDate)) {
                queryDate = "本月";
            }
            mTvDate.setText(queryDate + "账单");
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_bill;
    }

    /**
     * A null bill leaves the previous figures on screen. Both amounts pass through
     * TFTUtils.parseAmount before display, while the two counts are shown as they are.
     */
    @Override
    public void showBill(Bill bill) {
        if (bill != null) {
            mTvAmountOfConsume.setText(String.valueOf(TFTUtils.parseAmount(bill.getConsumeAmount())));
            mTvTimeOfConsume.setText(String.valueOf(bill.getTotalConsume()));
            mTvAmountRecharge.setText(String.valueOf(TFTUtils.parseAmount(bill.getRechargeAmount())));
            mTvTimeOfRecharge.setText(String.valueOf(bill.getTotalRecharge()));
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerRechargeSuccessComponent
                .builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvDate.setText(TFTUtils.getCurrentQueryDate());
        mPresenter.loadBill(TFTUtils.getCurrentQueryDate());
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Anchors the month popup to the calendar icon that was tapped.
     */
    @OnClick(R.id.iv_calendar)
    public void chooseDate() {
        showDatePopup(this, mIvCalendar);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
