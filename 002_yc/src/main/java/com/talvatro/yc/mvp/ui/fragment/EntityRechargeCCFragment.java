/*
 * Lets the user pick a recharge amount and a funds channel for a card top-up, shows the account
 * balance and starts payment. initData wires both radio groups, preselects the balance channel and
 * asks the presenter for account info, which comes back through onAccountInfoLoaded. Amount
 * changes, balance loads and EventBus balance deltas all end in updateAlert. goLoading opens a
 * PayChannelUtils password flow, and the entered password goes to presenter.verifyOrder.
 * submitRecharge sends the stored channel, password, card type, amount and card number to
 * createRechargeOrder, and onOrderLoaded routes to the EntityCardRecharge page; onOrderLoaded and
 * onPasswordError both use the PayChannelUtils that goLoading creates, so goLoading must run
 * first.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.app.constant.RechargeAmounts;
import com.talvatro.yc.app.utils.PayChannelUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.presenter.EntityRechargeCCPresenter;
import com.talvatro.yc.mvp.ui.activity.appletcard.EntityCardRechargeActivity;
import com.talvatro.yc.mvp.ui.widget.KeyRadioGroupV1;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class EntityRechargeCCFragment extends BaseFragment<EntityRechargeCCPresenter> implements
        RadioGroup.OnCheckedChangeListener, AccountContract.EntityRechargeView,
        KeyRadioGroupV1.CheckedChangeCallback {


    @BindView(R.id.krg)
    KeyRadioGroupV1 mKrg;

    @BindView(R.id.rb_union_pay)
    RadioButton mRbUnionPay;
    @BindView(R.id.rg_fundsChannel)
    RadioGroup mRgFundsChannel;
    @BindView(R.id.rb_blance)
    RadioButton mRbBalance;
    @BindView(R.id.layoutContent)
    RelativeLayout mLlContent;
    @BindView(R.id.tv_entity_card_recharge_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_entity_card_recharge_card_number)
    TextView mTvCardNo;
    @BindView(R.id.tv_card_recharge_alert)
    TextView mTvAlert;
    @BindView(R.id.tv_tff_pay_balance)
    TextView mTvTffPayBalance;


    @BindView(R.id.btn_go_loading)
    TextView mBtnGoLoading;

    /**
     * Created anew on every goLoading click; onOrderLoaded and onPasswordError dereference it, so
     * they depend on goLoading having run before them.
     */
    private PayChannelUtils payChannelUtils;

    /**
     * 支付渠道
     */
    private int fundsChannel = -1;
    /**
     * -1 means no amount chosen yet; goLoading rejects any value of zero or less, and updateAlert
     * treats -1 as below any known balance.
     */
    private int rechargeAmount = -1;
    /**
     * -1 means the balance is unknown; updateAlert does nothing while it is negative, so no alert
     * shows before account info arrives.
     */
    private int accountBalance = -1;

    /**
     * Kept from the password popup so that submitRecharge can send it with the order after
     * verifyOrder.
     */
    private String payPassword;
    /**
     * Passed both to createRechargeOrder and as a route extra in onOrderLoaded.
     */
    private String cardNumber;

    /**
     * States for showAlert: link when the chosen amount exceeds the balance, retry when account
     * info came back null, clear otherwise.
     */
    private final int alertLinkState = 1;
    private final int alertRetryState = 2;
    private final int alertClearState = 3;

    // 在文本后拼接蓝色高亮文字
    private String appendHighlighted(String text, String highlight) {
       // Returns an HTML fragment, so callers must render it through Html.fromHtml rather than
       // setText on the raw string.
       return text + "<font color='#4084CB'>" + highlight + "</font>";
    }

    /**
     * Link and retry states build HTML text and attach their click listener; the clear state sets
     * empty text itself because an empty alertText skips the rendering step below.
     */
    private void showAlert(int state){
        String alertText = "";
        switch (state) {
            case alertLinkState:
                alertText = appendHighlighted(getResources().getString(R.string.title_my_account) + "", "");

                mTvAlert.setOnClickListener(accountClickListener);
                break;
            case alertRetryState:
                alertText = appendHighlighted(getResources().getString(R.string.title_my_account) + "", "");

                mTvAlert.setOnClickListener(retryClickListener);
                break;

            case alertClearState:
                alertText = "";
                mTvAlert.setText(alertText);
                break;

            default:
                Logger.d("---->>showAlertTv():default:" + state);
                break;
        }

        // Empty text is not rendered here, which is why the clear branch writes the TextView
        // directly.
        if (!TextUtils.isEmpty(alertText)) {
            mTvAlert.setText(Html.fromHtml(alertText));
        }
    }

    /**
     * Filled in onAttach from the host activity and sent unchanged with every order.
     */
    private int rechargeType = -1;

    public static EntityRechargeCCFragment newInstance() {
        return new EntityRechargeCCFragment();
    }

    /**
     * On null info, accountBalance keeps its previous value, -1 on the first load, and only the
     * retry alert is shown.
     */
    private void showBalance(MyAccountInfo loadData) {
        if (loadData != null) {
            accountBalance = loadData.getAcountBalance();

            mTvTffPayBalance.setText(TFTUtils.parseAmount(accountBalance));

        } else {
            showAlert(alertRetryState);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_er_cc, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Listeners are registered before setChecked so that the check below fires
        // onCheckedChanged and sets fundsChannel to 3.
        mRgFundsChannel.setOnCheckedChangeListener(this);
        mKrg.setOnCheckedChangeListener(this);

        mRbBalance.setChecked(true);
        // Asynchronous; the balance and alert update later in onAccountInfoLoaded.
        mPresenter.requestAccountInfo();
    }


    @Override
    public void onShowError(String message) {
        showMessageDialog(message);
    }

    @Override
    public void showMessageDialog(String message) {
        MessageDialog2 messageDialog = MessageDialog2.newInstance("", null, message);
        messageDialog.setMargin(60)
                .show(getActivity().getSupportFragmentManager());
    }


    @Override
    public void onAccountInfoLoaded(MyAccountInfo loadData) {
        showBalance(loadData);

        // Runs after showBalance so the comparison uses the balance just stored.
        updateAlert();
    }

    private void updateAlert() {
        // Example: with a balance of 20 and an amount of 30 the link alert shows; with no amount
        // chosen, -1 > 20 is false, so the alert clears.
        if (accountBalance >= 0) {
            showAlert(rechargeAmount>accountBalance?alertLinkState:alertClearState);
        }
    }


    @OnClick(R.id.btn_go_loading)
    public void goLoading() {
        Logger.d((Object) ("mFundsChannel:" + fundsChannel));

        // Stops the payment flow when no amount button has been selected yet.
        if (rechargeAmount <= 0) {
            TUtils.showShort("");
            return;
        }

        payChannelUtils = new PayChannelUtils();
        payChannelUtils.setUseTFTFastPay(false);
        // The listener drives the flow: choosing this app's pay opens the password popup, and a
        // finished password triggers order verification.
        payChannelUtils.goPayTftPayment(getActivity(), "宜春公交卡充值", rechargeAmount, mBtnGoLoading, new PayChannelUtils.OnDialogClickListener() {
            @Override
            public void onInputPwdFinished(String password) {
                Logger.d((Object) "---->>onInputPwdFinished()");

                // Stored before verifying so that submitRecharge can reuse the same password.
                payPassword = password;
                mPresenter.verifyOrder(payPassword);
            }

            @Override
            public void onMultiPay(PaymentChannel channelInfo) {
                TUtils.showShort("onMultiPay");
            }

            @Override
            public void onTftPay() {
                payChannelUtils.showPwdInputPopup();
            }
        });
    }

    /**
     * Runs on the main thread for EventBus posts with this tag; arg1 is added to the balance, so a
     * balance of 1000 with arg1 -300 becomes 700 and the alert is recomputed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_entity_recharge_cc_update_balance")
    public void updateAccountBalance(Message message) {
        // arg1 为余额的变动金额
        if (message.what == EventBusTags.SETTING_EVENT_ENTITY_RECHARGE_CC_UPDATE_BALANCE) {
            try {
                int amount = message.arg1;
                accountBalance += amount;
                mTvTffPayBalance.setText(TFTUtils.parseAmount(accountBalance));

                updateAlert();
            } catch (Exception e) {
                e.printStackTrace();

                mTvTffPayBalance.setText("");
                mTvAlert.setText("");

                accountBalance = -1;
            }
        } else {
            Logger.d((Object) ("---->>default:" + message.what));
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Maps the channel buttons to the codes 3 and 0; any other id leaves fundsChannel
        // unchanged.
        switch (checkedId) {
            case R.id.rb_blance:
                fundsChannel = 3;
                break;
            case R.id.rb_union_pay:
                fundsChannel = 0;
                break;
            default:
                Logger.d("---->>onCheckedChanged():" + checkedId);
                break;
        }
    }

    @Override
    public void showLoading() {
        // A new dialog is created each call and replaces the field, so hideLoading dismisses only
        // the most recent one.
        loadingDialog = LoadingDialog.newInstance(false);

        loadingDialog.show(getActivity().getSupportFragmentManager());
    }

    LoadingDialog loadingDialog = null;

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onOrderLoaded(Order loadData) {
        // A non-null order closes the payment popup and opens the recharge page with the order's
        // trading numbers plus the amount, card number and channel held here.
        if (loadData !=  null) {
            payChannelUtils.dismiss();

            ARouter.getInstance().build("/Tft/EntityCardRecharge")
                    .withBoolean("is_uncompleted_order", true)
                    .withString("uncompleted_trading_number", loadData.getOnLineTN())
                    .withInt("uncompleted_amount", rechargeAmount)
                    .withString("uncompleted_card_number", cardNumber)
                    .withInt("uncompleted_funds_channel", fundsChannel)
                    .withString("uncompleted_uptn", loadData.getUptn())
                    .navigation();
        } else {
            showMessageDialog("");
        }
    }

    @Override
    public void onPasswordError(BaseJson baseJson) {
        payChannelUtils.showPwdErrorDialog(getActivity(), baseJson);
    }

    @Override
    public void onCheckedChanged2(KeyRadioGroupV1 group, @IdRes int checkedId) {
        // Maps each amount button to its constant; an unknown id keeps the previous amount, and
        // the alert is recomputed in every case.
        switch (checkedId) {
            case R.id.rb_ten:
                rechargeAmount = RechargeAmounts.AMOUNT_TEN;
                break;

            case R.id.rb_twenty:
                rechargeAmount = RechargeAmounts.AMOUNT_TWENTY;
                break;

            case R.id.rb_thirty:
                rechargeAmount = RechargeAmounts.AMOUNT_THIRTY;
                break;

            case R.id.rb_fifty:
                rechargeAmount = RechargeAmounts.AMOUNT_FIFTY;
                break;

            case R.id.rb_one_hundred:
                rechargeAmount = RechargeAmounts.AMOUNT_ONE_HUNDRED;
                break;

            case R.id.rb_two_hundred:
                rechargeAmount = RechargeAmounts.AMOUNT_TWO_HUNDRED;
                break;

            default:
                Logger.d("default:" + checkedId);
                break;
        }

        updateAlert();
    }





    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Dagger injects mPresenter; ActivityModule2 receives this fragment as the view the
        // presenter reports to.
        DaggerRechargeSuccessComponent.builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host, so this fragment must be attached to an EntityCardRechargeActivity or a
        // ClassCastException is thrown.
        rechargeType = ((EntityCardRechargeActivity)context).getCardType();

    }

    @Override
    public void submitRecharge() {
        // Sends the values gathered earlier from the radio groups, the password popup and
        // onAttach.
        mPresenter
                .createRechargeOrder(fundsChannel, payPassword, rechargeType, rechargeAmount, cardNumber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the alert and requests account info again; the null check skips the request if the
     * presenter was never injected.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mTvAlert.setText("");

            if (mPresenter != null) {
                mPresenter.requestAccountInfo();
            }
        }
    };

    /**
     * Opens the account recharge page from the link alert.
     */
    View.OnClickListener accountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ARouter.getInstance()
                    .build("/Tft/AccountRecharge")
                    .navigation();
        }
    };
}
