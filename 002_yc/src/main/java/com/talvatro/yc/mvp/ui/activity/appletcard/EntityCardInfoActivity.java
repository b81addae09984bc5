/*
 * Shows the number and balance of a physical card read over NFC, and opens
 * ConnectBluetoothActivity from a button. The tag comes from the launch intent's own NFC extra,
 * from a nested "nfcIntent" extra, or from an intent stored by onIntentChanged. parseIntent picks
 * the intent and startCardInfo reads its tag, hiding mLlNotStickCard on success and showing it on
 * IOException. A charge-success EventBus event writes the new balance and reads the card again.
 * When the activity was launched by an NFC tag, the back key opens FinalFinalMainActivity.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.NfcCardUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.model.entity.CardInfoPOJO;
import com.talvatro.yc.mvp.ui.activity.BaseCardActivity;
import com.talvatro.yc.mvp.ui.activity.FinalFinalMainActivity;
import com.talvatro.yc.mvp.ui.activity.otherbiz.ConnectBluetoothActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/Tft/EntityCardInfo")
public class EntityCardInfoActivity extends BaseCardActivity {

    @BindView(R.id.tv_card_use_last_date)
    TextView mTvCardLastUseDate;
    @BindView(R.id.tv_card_month_trade_amount)
    TextView mTvMonthTradeAmount;
    @BindView(R.id.rv_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNum;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.ll_not_stick_card)
    LinearLayout mLlNotStickCard;


    /**
     * True only when the launch intent itself carries an NFC tag; it changes what the back key
     * does.
     */
    private boolean fromNfc = false;
    /**
     * The intent whose tag is read; it stays set between parses, so a later parseIntent reads it
     * again.
     */
    private Intent intent;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_entity_card_info;
    }

    @Override
    protected void onIntentChanged(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // fromNfc is reset before parsing. EventBus is registered after the first read and
        // unregistered in onDestroy.
        fromNfc = false;
        parseIntent();
        EventBus.getDefault().register(this);
    }

    private void parseIntent() {
        if (getIntent() != null) {
            if ((getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG)) != null) {
                intent = getIntent();
                fromNfc = true;
            }

            // A nested "nfcIntent" overrides the launch intent because it is assigned later; if
            // neither is present and none was stored, nothing is read.
            Intent i = getIntent().getParcelableExtra("nfcIntent");
            if (i != null) {
                intent = i;
            }
        }
        if (intent != null) {
            startCardInfo(intent);
        }
    }

    @Override
    protected void startCardInfo(Intent intent) {
        try {
            // The balance is formatted with TFTUtils.parseAmount. Only IOException is caught; it
            // leaves the old texts and shows the panel.
            CardInfoPOJO card = NfcCardUtils.read(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
            mTvCardNum.setText(card.getCardNum());
            mTvCardBalance.setText(TFTUtils.parseAmount(card.getCardBalance()));
            mLlNotStickCard.setVisibility(View.GONE);
        } catch (IOException e) {
            mLlNotStickCard.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.bluetooth_charge)
    public void goConnectBluetooth() {
        startActivity(new Intent(this, ConnectBluetoothActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back after an NFC launch opens FinalFinalMainActivity and consumes the key without
        // finishing this activity; every other case uses the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && fromNfc) {
            Intent intent = new Intent(this, FinalFinalMainActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Subscriber(
            tag = "event_tag_entity_card_charge_success",
            mode = ThreadMode.MAIN
    )
    public void updateInfo(Message message) {
        // message.obj must be an Integer; another type throws ClassCastException and null throws
        // on unboxing. The event's balance is shown first, then parseIntent reads the card again
        // and overwrites it if the read succeeds.
        int remainder = (int) message.obj;
        mTvCardBalance.setText(TFTUtils.parseAmount(remainder));
        Logger.t("eventbus").d(remainder + "");
        parseIntent();
    }

}
