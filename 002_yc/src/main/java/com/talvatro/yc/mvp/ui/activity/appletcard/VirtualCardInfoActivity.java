/*
 * Displays a virtual card's number and balance from the card info that the previous screen put in
 * the intent. It also binds views for records, last use date and monthly trade amount, which
 * initData does not fill. setupActivityComponent is empty, so no Dagger injection runs here. The
 * screen subscribes to an event bus tag for card-info updates, where the update case only breaks.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.SystemUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.model.entity.CardInfoPOJO;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 虚拟卡卡片信息界面
 */

@Route(path = "/Tft/VirtualCardInfo")
public class VirtualCardInfoActivity extends BaseActivity
    {
    @BindView(R.id.rv_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.tv_card_use_last_date)
    TextView mTvCardLastUseDate;
    @BindView(R.id.tv_card_month_trade_amount)
    TextView mTvMonthTradeAmount;
    private ProgressDialog progressDialog;
    private String iccid;
    /**
     * AID constant taken from TFTUtils.
     */
    final String cardAid =  TFTUtils.VIRTUAL_CARD_AID;

    // 页面布局
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_virtual_card_info;
    }

    // 注入依赖
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    // 初始化数据
    @Override
    public void initData(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(this);
        // Reads the SIM ICCID once, when the screen starts.
        iccid = SystemUtils.getICCID(VirtualCardInfoActivity.this);
        // Uses the same key that the virtual card screen writes. A missing extra leaves both text
        // views as the layout set them.
        CardInfoPOJO cardInfo = (CardInfoPOJO) getIntent().getSerializableExtra("my_virtual_card_activity_card_info");
        if (cardInfo != null) {
            mTvCardNumber.setText(cardInfo.getCardNum());
            // The raw balance goes through TFTUtils.parseAmount before it is displayed.
            mTvCardBalance.setText(TFTUtils.parseAmount(cardInfo.getCardBalance()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread for posts with this tag; only the message's what field is read.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_virtual_card_info")
    public void setUser(Message message) {
        switch (message.what) {
            case EventBusTags.SETTING_EVENT_VIRTUAL_CARD_INFO_UPDATE_INFO:
                break;
            default:
                Logger.d("default:" + message.what);
                break;
        }
    }


}
