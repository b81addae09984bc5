/*
 * Runs the recharge of a transit card over NFC in three steps, each a fragment in one frame: a
 * first step, a second step shown when an intent carries fragment_replace 17 with the amount, and
 * a third step that writes the paid amount to the card. The activity holds NFC foreground dispatch
 * while resumed, so tag intents come back through onNewIntent. Each tag intent is kept in
 * savedIntent and is handed to the card write only once hasUncompletedOrder is set. That flag is
 * set either when an unfinished order arrives without a UnionPay transaction number or when
 * onActivityResult reports payment success, and any kept tag intent is then replayed.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeActivityComponent;
import com.talvatro.yc.di.module.CardNumberRechargeModule;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.NfcCardUtils;
import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.talvatro.yc.mvp.model.entity.CardInfoPOJO;
import com.talvatro.yc.mvp.presenter.EntityCardRechargePresent;
import com.talvatro.yc.mvp.ui.fragment.EntityRechargeCAFragment;
import com.talvatro.yc.mvp.ui.fragment.EntityRechargeCCFragment;
import com.talvatro.yc.mvp.ui.fragment.EntityRechargeThirdFragment;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;
import com.unionpay.UPPayAssistEx;

/**
 * Registers this activity under an ARouter path; the success screen's retry navigates back to it
 * by this path with unfinished-order extras.
 */
@Route(path = "/Tft/EntityCardRecharge")
public class EntityCardRechargeActivity extends BaseActivity<EntityCardRechargePresent> implements CardNumberRechargeContract.EntityCardRechargeView {

    @BindView(R.id.tv_ca_indicator)
    TextView mCaIndicator;

    @BindView(R.id.tv_pay_indicator)
    TextView mTvPayIndicator;

    @BindView(R.id.tv_loading_indicator)
    TextView mTvLoadingIndicator;
    @BindView(R.id.ll_no_stick_card)
    RelativeLayout mLlNoStickCard;
    @BindView(R.id.iv_card_wait_reader_img)
    ImageView mIvCardWaitReaderImg;
    @BindView(R.id.tv_card_wait_reader_alert)
    TextView mTvCardWaitReaderAlert;
    @BindView(R.id.tv_card_support_alert)
    TextView mTvCardSupportAlert;
    @BindView(R.id.common_toolbar)
    CommonToolbar mCommonToolbar;


    /**
     * The three step fragments are created once in initData and swapped by switchFragment;
     * currentFragment tracks the visible one so the next switch can hide it.
     */
    private BaseFragment caFragment;
    private BaseFragment ccFragment;
    private BaseFragment thirdFragment;
    private BaseFragment currentFragment;
    /**
     * Order data of the recharge in progress, filled from the second-step intent (amount) or from
     * an unfinished-order intent; -1 and null mean not yet known, and writeCard passes these
     * values on to the write fragment.
     */
    private int amount = -1;
    private String cardNumber;
    private int fundsChannel = -1;
    private int position = -1;
    private String payTime;
    private String tradingNumber;
    private String pendingText = "";
    /**
     * Recharge type from the launching intent: 0 and 1 select different titles, card images and
     * mismatch display; initData defaults it to 0 when the extra is absent.
     */
    private int cardType = -1;

    // nfc 功能准备
    private NfcAdapter nfcAdapter;  // NFC适配器
    private PendingIntent pendingIntent;     // 延迟执行Intent
    public static IntentFilter[] intentFilters;

    static {
        try {
            intentFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*")};
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
    }

    // Tag technologies accepted by the foreground dispatch
    public static String[][] techLists = {
            {IsoDep.class.getName()}, {NfcV.class.getName()}, {NfcF.class.getName()}};

    int pendingState = -1;

    /**
     * These are constant variables (private final with literal initializers), which is what lets
     * showCardState use them as switch case labels.
     */
    private final int stateWaitCard = 1;
    private final int stateCardError = 2;
    private final int stateCardInvalid = 3;
    private final int stateCardMismatch = 4;
    private final int stateStickCard = 5;
    private final int stateLoading = 6;

    /**
     * Gate for writing a card: tag intents that arrive while it is false are only stored, so no
     * card is written before the order counts as paid.
     */
    private boolean hasUncompletedOrder;
    /**
     * Latest intent that carried an NFC tag; onPaySuccess and handleUncompletedOrder replay it
     * through onNewIntent, so a card held before payment finished is still written.
     */
    private Intent savedIntent;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_entity_card_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        caFragment = EntityRechargeCAFragment.newInstance();
        ccFragment = EntityRechargeCCFragment.newInstance();
        thirdFragment = EntityRechargeThirdFragment.newInstance();
        Intent intent = getIntent();
        cardType = intent.getIntExtra("cardRechargeTypeKey", 0);
        initNfc();
        switchFragment(caFragment).commit();
        if (intent.getBooleanExtra("is_uncompleted_order", false)) {
            handleUncompletedOrder(intent);
        }
    }

    /**
     * Sends the user to the system NFC settings when the device has no adapter (getDefaultAdapter
     * returned null) or NFC is switched off.
     */
    public void checkNfcEnabled() {
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            Logger.d("nfc is useAble");
        } else {
            TFTUtils.goNFCSettings(this);
        }
    }

    @Override
    protected void onPause() {
        // Android requires foreground dispatch to be turned off before the activity pauses;
        // onResume turns it on again.
        super.onPause();
        //当本Activity处于后台时，后台的NFC事件由系统接管处理
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //当本Activity处于前台时，NFC事件将转由本Activity处理
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getParcelableExtra(NfcAdapter.EXTRA_TAG) == null) {
            boolean isUncompletedOrder = intent.getBooleanExtra("is_uncompleted_order", false);
            if (isUncompletedOrder) {
                handleUncompletedOrder(intent);
            } else if (intent.getIntExtra("fragment_replace", -1) == 17) {
                amount = intent.getIntExtra("amount", -1);
                switchFragment(ccFragment).commit();
                setIndicatorActive(true);
            }
        } else {
            // The tag intent is kept even when no paid order exists yet, so it can be replayed
            // later.
            savedIntent = intent;
            if (hasUncompletedOrder) {
                writeCard(intent);
            }
        }
    }

    /** The card held to the phone gets the paid amount, if it is the order's card. */
    private void writeCard(Intent intent) {
        // If the order already names a card, the card read must match it; with no card number yet,
        // the first card read becomes the order's card. A read failure shows the error state and
        // writes nothing.
        try {
            CardInfoPOJO card = NfcCardUtils.read(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
            if (!TextUtils.isEmpty(cardNumber) && !cardNumber.equals(card.getCardNum())) {
                showCardState(stateCardMismatch);
                return;
            }
            cardNumber = card.getCardNum();
        } catch (IOException e) {
            showCardState(stateCardError);
            return;
        }
        showCardState(stateStickCard);
        // The same intent object, now carrying the tag plus the order extras, is handed to the
        // write fragment; the keys match those the success screen reads.
        intent.putExtra("entity_card_recharge_card_number", cardNumber)
                .putExtra("entity_card_recharge_amount", amount)
                .putExtra("entity_card_recharge_order_number", tradingNumber)
                .putExtra("entity_card_recharge_funds_channel", fundsChannel)
                .putExtra("entity_card_recharge_pay_time", payTime)
                .putExtra("is_uncompleted_position", position)
                .putExtra("cardRechargeTypeKey", cardType);
        // Commits run asynchronously, so pending transactions are executed here to make sure the
        // third fragment's add or show has taken effect before it receives the data.
        getSupportFragmentManager().executePendingTransactions();
        thirdFragment.setData(intent);
    }


    /**
     * Does not call super, so no view or fragment state is written into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Returns the transaction uncommitted so each caller chooses commit or
     * commitAllowingStateLoss. A fragment not yet added is added with its class name as tag; one
     * already added is shown while the current one is hidden.
     */
    private FragmentTransaction switchFragment(BaseFragment targetFragment) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) fm.hide(currentFragment);
            fm.add(R.id.entity_recharge_frame, targetFragment, targetFragment.getClass().getName());
        } else {
            fm.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return fm;
    }

    /**
     * Most states change only the image; the alert text is replaced only when alertStr is
     * non-empty, which happens just for a mismatch with cardType 0. For cardType 1 a mismatch
     * opens a dialog and leaves the image unchanged.
     */
    private void showCardState(int state) {
        String alertStr = "";
        switch (state) {
            case stateCardError:
            case stateCardInvalid:
                mIvCardWaitReaderImg.setImageResource(R.drawable.img_wait_reader_card_alert_red);
                break;
            case stateWaitCard:
                mIvCardWaitReaderImg.setImageResource(R.drawable.img_wait_reader_card_alert_blue);
                // For cardType 1 the blue image set just above is replaced by the virtual-card
                // variant.
                if (cardType == 1) {
                    mIvCardWaitReaderImg.setImageResource(R.drawable.img_wait_reader_virtual_card_alert_blue);
                }
                break;
            case stateCardMismatch:
                if (cardType == 1) {
                    showCardMismatchDialog();
                    return;
                } else if (cardType == 0) {
                    mIvCardWaitReaderImg.setImageResource(R.drawable.img_wait_reader_card_alert_red);
                    alertStr = "" + cardNumber + "的卡片进行充值";
                }
                break;
            case stateStickCard:
                mIvCardWaitReaderImg.setImageResource(R.drawable.img_stick_a_card);
                break;
            case stateLoading:
                mIvCardWaitReaderImg.setImageResource(R.drawable.img_wait_reader_card_alert_blue);
                break;
        }
        if (!TextUtils.isEmpty(alertStr)) {
            mTvCardWaitReaderAlert.setText(Html.fromHtml(alertStr));
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity passed to the module as the contract
        // view, then injects this activity's dependencies.
        DaggerRechargeActivityComponent.builder().appComponent(appComponent).cardNumberRechargeModule(new CardNumberRechargeModule(this)).build().inject(this);
    }


    @Override
    public void showMessage(String message) {
        MessageDialog2.newInstance("", null, message).setDuration(60).show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and overwrites the field, so hideLoading dismisses only
        // the latest one.
        dialog = LoadingDialog.newInstance(false);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    LoadingDialog dialog = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            Log.e(TAG, "====>>onActivityResult data is null");
            return;
        }
        String msg = data.getExtras().getString("pay_result");
        if (msg.equalsIgnoreCase("success")) {
            onPaySuccess();
        } else if (msg.equalsIgnoreCase("fail") || msg.equalsIgnoreCase("cancel")) {
            showMessage("");
        }
    }

    private void handleUncompletedOrder(Intent intent) {
        // commitAllowingStateLoss does not throw when the activity's state has already been saved,
        // which can be the case when this runs from onNewIntent.
        switchFragment(thirdFragment).commitAllowingStateLoss();
        setIndicatorActive(false);
        cardNumber = intent.getStringExtra("uncompleted_card_number");
        mLlNoStickCard.setVisibility(View.VISIBLE);
        position = intent.getIntExtra("is_uncompleted_position", -1);
        tradingNumber = intent.getStringExtra("uncompleted_trading_number");
        amount = intent.getIntExtra("uncompleted_amount", -1);
        fundsChannel = intent.getIntExtra("uncompleted_funds_channel", -1);
        payTime = intent.getStringExtra("uncompleted_pay_time");
        Logger.d("" + tradingNumber + "-->mAmount:" + amount + "-->mCardNumber:" + cardNumber + "-->mFundsChannel:" + fundsChannel + "-->mPayTime:" +
            payTime);
        // An order that carries a uptn is paid by the UnionPay plug-in; its answer comes to onActivityResult.
        String uptn = intent.getStringExtra("uncompleted_uptn");
        // Example: with no uncompleted_uptn the order counts as paid and the flag becomes true at
        // once; with a uptn the flag stays false until onActivityResult reports success.
        hasUncompletedOrder = TextUtils.isEmpty(uptn);
        if (!hasUncompletedOrder) {
            UPPayAssistEx.startPay(this, null, null, uptn, "00");
        }
        // Only cardType 0 replays a kept tag intent or shows the loading image here; cardType 1
        // only sets its title and hides the support hint.
        switch (cardType) {
            case 0:
                if (mCommonToolbar != null) {
                    mCommonToolbar.setTitle("宜春公交卡充值");
                }
                mTvCardSupportAlert.setVisibility(View.VISIBLE);
                if (savedIntent != null && savedIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG) != null) {
                    onNewIntent(savedIntent);
                } else {
                    showCardState(stateLoading);
                }
                break;
            case 1:
                if (mCommonToolbar != null) {
                    mCommonToolbar.setTitle("手机宜春公交卡充值");
                }
                mTvCardSupportAlert.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Exposes the recharge type read in initData, 0 when the launching intent had no such extra.
     */
    public int getCardType() {
        return cardType;
    }


    /**
     * Marks the order as paid, checks that NFC is on, and writes a card already held to the phone
     * by replaying the kept tag intent; otherwise the write waits for the next tag.
     */
    private void onPaySuccess() {
        switchFragment(thirdFragment).commitAllowingStateLoss();
        setIndicatorActive(false);
        Logger.d("" + tradingNumber);
        hasUncompletedOrder = true;
        checkNfcEnabled();
        if (savedIntent != null && savedIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG) != null) {
            onNewIntent(savedIntent);
        }
    }


    /**
     * true highlights the pay step; false dims the first two labels and highlights the loading
     * step. Passing true does not reset the loading label's colour.
     */
    private void setIndicatorActive(boolean inCa) {
        if (inCa) {
            mCaIndicator.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
            mTvPayIndicator.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            mCaIndicator.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
            mTvPayIndicator.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
            mTvLoadingIndicator.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Initialize NFC environment
     */
    private void initNfc() {
        // NFC初使化
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // 创建PendingIntent对象,当检测到一个Tag标签，就会执行此Intent
        Intent intent = new Intent(this, this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The intent above is single-top, so each discovered tag comes back to this running
        // instance through onNewIntent instead of starting a new one.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
    }

    private void showCardMismatchDialog() {
        // Shown for a mismatch when cardType is 1; the message names the order's card number.
        ConfirmDialog3.newInstance("卡片不一致,请换回卡号" + cardNumber + "的卡片进行充值").show(getSupportFragmentManager());
    }
}
