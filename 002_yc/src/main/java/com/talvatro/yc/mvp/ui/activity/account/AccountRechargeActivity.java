/*
 * Runs the account top-up screen, and the bus-card top-up screen when the intent's recharge_type
 * is 1002. The user picks a fixed amount or types one. The recharge button checks account status,
 * payment password and amount rules, then PayChannelUtils offers a channel; the chosen channel
 * asks the presenter for an online order. onOrderCreated stores the order and launches UnionPay,
 * Alipay or WeChat Pay. Results return through onActivityResult, payHandler or the
 * event_tag_account_recharge subscriber, and all of them funnel into checkPaymentResult. That
 * method reads the stored order and fundsChannel, so both must be set before any result arrives;
 * onRechargeSuccess then broadcasts balance events and opens the success page.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.constant.RechargeAmounts;
import com.talvatro.yc.app.utils.PayChannelUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.entity.PayResult;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.AccountRechargePresenter;
import com.talvatro.yc.mvp.ui.adapter.PaymentChannelAdapter;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.enterpassword.PasswordDialog;
import com.talvatro.yc.mvp.ui.widget.enterpassword.PasswordInputListener;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements AccountContract.View2 so the presenter can report orders, success and errors back
 * here. It also listens for editor actions on the amount field and for finished password entry,
 * which inputFinish turns into a recharge-order request.
 */
@Route(path = "/Tft/AccountRecharge")
public class AccountRechargeActivity extends BaseActivity<AccountRechargePresenter>
        implements AccountContract.View2, TextView.OnEditorActionListener, PasswordInputListener {
    @BindView(R.id.toolbar_title)
    TextView mTvToolBarTitle;

    /**
     * Free-entry amount field; when its trimmed text is non-empty at submit time it overrides any
     * fixed amount chosen with the buttons.
     */
    @BindView(R.id.et_recharge_amount_new)
    EditText mEtRecharge;
    @BindView(R.id.tv10)
    TextView mTv10;
    @BindView(R.id.tv20)
    TextView mTv20;
    @BindView(R.id.tv50)
    TextView mTv50;
    @BindView(R.id.tv100)
    TextView mTv100;
    @BindView(R.id.tv200)
    TextView mTv200;
    @BindView(R.id.btn_recharge)
    TextView mBtnRecharge;
    @BindView(R.id.rv_channel_payment)
    RecyclerView mRvChannelPayment;
    /**
     * Bus-card block, made visible only when rechargeType is 1002.
     */
    @BindView(R.id.ll_arb_info)
    LinearLayout mLlArbInfo;
    @BindView(R.id.tv_arb_card_number)
    TextView mTvArbCardNumber;
    @BindView(R.id.tv_arb_holder_name)
    TextView mTvArbHolderName;

    /**
     * 充值方式
     * 如果值为1002, 则是公交卡充值
     */
    private int rechargeType;

    /*公交卡持卡人姓名*/
    private String busCardHolderName;

    /*公交卡卡号*/
    private String busCardNumber;

    /**
     * Dialog shown and hidden by the presenter through showLoadingDialog and hideLoadingDialog.
     */
    private LoadingDialog loadingDialog;

    /**
     * Dialog shown while the UnionPay plugin runs; onActivityResult dismisses it once result data
     * comes back.
     */
    private LoadingDialog waitingDialog;

    /**
     * Amount in hundredths of the typed unit: typing 30 stores 3000. The same figure goes to the
     * presenter, the success route and all three balance events.
     */
    private int amount;

    /**
     * Set by onOrderCreated or onRetryOrder; checkPaymentResult, onRechargeSuccess and
     * confirmOrder read its online TN, so they depend on it having been stored first.
     */
    private Order order;

    private String tradingNo;

    /*支付状态*/
    private int payStatus;

    /**
     * Created in initData with a null app id; startWeChatPay registers the order's own app id
     * before each request.
     */
    private IWXAPI wxApi;

    private User user;

    /**
     * When non-empty, it is put back into the amount field each time the field is tapped, with the
     * cursor placed at its end.
     */
    private String presetAmount;

    private PasswordDialog passwordDialog;

    /**
     * Replaced with a new instance on every submit; onOrderCreated dismisses its channel picker
     * once an order arrives.
     */
    private PayChannelUtils payChannelUtils;

    /**
     * Compared against the clicked button's key in onAmountTypeClicked to choose between
     * highlighting and unhighlighting.
     */
    private String selectedAmountType = AMOUNT;

    /**
     * 支付渠道
     * 0: 银联支付(默认)
     * 1: 支付宝
     * 2: 微信支付
     * 4: 银行卡
     */
    private int fundsChannel = 0;

    /**
     * The same list instance handed to channelAdapter, so edits here show after
     * notifyDataSetChanged.
     */
    List<PaymentChannel> paymentChannels = new ArrayList<>();

    LinearLayoutManager channelLayoutManager;

    PaymentChannelAdapter channelAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_account_recharge;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger graph from the app component and an ActivityModule2 wrapping this
        // view, then injects this activity's dependencies, the presenter used throughout among
        // them.
        DaggerRechargeSuccessComponent
                .builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extras bundle leaves rechargeType at 0, so the plain account layout and title
        // stay in place.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rechargeType = bundle.getInt("recharge_type");
            busCardHolderName = bundle.getString("key_bus_card_holder_name");
            busCardNumber = bundle.getString("key_bus_card_number");
        }

        if (rechargeType == 1002) {
            mLlArbInfo.setVisibility(View.VISIBLE);
            mTvToolBarTitle.setText(getString(R.string.title_bus_card_recharge));

            // The holder name and card number are only written when present, so empty extras keep
            // the layout's own text.
            if (!TextUtils.isEmpty(busCardHolderName)) {
                mTvArbHolderName.setText(busCardHolderName);
            }

            if (!TextUtils.isEmpty(busCardNumber)) {
                mTvArbCardNumber.setText(busCardNumber);
            }
        }

        // Cached user; goPay and submitRecharge read its payment-password flag, openBindBankCard
        // reads its real-name state, and saveHasTP updates it.
        user = UserManager.getInstance().getUser(this);
        wxApi = WXAPIFactory.createWXAPI(this, null);

        initPaymentChannels();

        // Preselects the 20 button so a valid amount is set before the user touches anything.
        selectFixedAmount(RechargeAmounts.AMOUNT_20, AMOUNT_TYPE_20, mTv20);
    }

    @Override
    public void onRechargeSuccess() {
        // A status of -1 is moved to 0 on success; other values are left as they are.
        if (payStatus == -1) {
            payStatus = 0;
        }

        // Three balance events go out with the same amount under different tags: this one before
        // navigation, and the other two after it. The events carry the amount differently, arg1 in
        // postRechargeEvent and a boxed obj in the other two, so each subscriber must read its own
        // field.
        postMyAccountEvent(this.amount);

        // The success page gets the channel, the amount, the current time and the order's online
        // TN and trading time, so order must be set here.
        ARouter.getInstance().build("/Main/AccountRechargeSuccess")
                .withInt("funds_channel", fundsChannel)
                .withInt("recharge_amount", this.amount)
                .withString("pay_time", TFTUtils.getCurrentTimeSecondEnd())
                .withString("trading_number", order.getOnLineTN())
                .withString("trading_time", order.getTradingTime())
                .navigation();

        postRechargeEvent();
        postAmazedAccountEvent();

        // Closes the top-up screen so that back from the success page does not return to it.
        finish();
    }

    @Override
    public void onOrderCreated(Order order) {
        Logger.d("---->>requestOnLineOrderSuccess");
        // The callback may arrive after the user has left, so the activity's lifecycle state is
        // checked before any UI is shown.
        boolean isFinished = isFinishing();
        boolean isDestroyed;
        // Activity.isDestroyed is used only above JELLY_BEAN_MR1 (API 18 and up); on older levels
        // the fragment manager's destroyed flag stands in.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestroyed = isDestroyed();
        } else {
            isDestroyed = getSupportFragmentManager().isDestroyed();
        }
        Logger.d("---->>requestOnLineOrderSuccess()-->isFinished:"
                + isFinished + "-->isDestroyed:" + isDestroyed);
        // Returns only when the activity is both finishing and destroyed; finishing alone still
        // lets the payment start.
        if (isFinished && isDestroyed) {
            return;
        }

        if (order == null) {
            return;
        }

        // UnionPay cannot start without the order's uptn, so an empty one shows an order-failure
        // dialog and leaves the channel picker open.
        if (fundsChannel == 0 && TextUtils.isEmpty(order.getUptn())) {
            showMessageDialog("订单获取失败");
            return;
        }

        payChannelUtils.dismiss();

        // Stored before launching, because every result path later reads this order's online TN.
        this.order = order;

        switch (fundsChannel) {
            case 0:     //银联支付
                // The waiting dialog covers the wait for the UnionPay plugin and stays up until
                // onActivityResult hides it.
                showWaitingDialog();
                startUnionPay(this, order.getUptn(), "00");
                break;
            case 1:
                startAliPay(order);
                break;
            case 2:
                startWeChatPay(order);
                break;
            // The bank-card channel launches no external payment here.
            case 4:
                break;
            default:
                Logger.d("---->>default mFundsChannel:" + fundsChannel);
                break;
        }
    }

    /**
     * 处理成功以外的业务逻辑
     *
     * @param errorMessage 错误信息
     */
    @Override
    public void onPayError(String errorMessage) {
        showMessageDialog(errorMessage);
    }

    @Override
    public void onPayWarning(String errorMessage) {
        showMessageDialog(errorMessage);
    }

    @Override
    public void onRetryOrder(Order order) {
        // The password dialog is dismissed before the null check, so it closes even when no order
        // comes back.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }

        if (order == null) {
            return;
        }

        this.order = order;

        switch (fundsChannel) {
            case 4:
                // For bank cards, the retried order is confirmed at once with its online TN and
                // the stored trading number, passing no password.
                mPresenter.confirmOrder(this.order.getOnLineTN(), tradingNo, null);
                break;
            default:
                Logger.d("---->>default mFundsChannel:" + fundsChannel);
                break;
        }
    }

    @Override
    public void onPayConfirmFailed() {
        showMessageDialog("支付确认失败");
    }

    @Override
    public void onMessage(String message) {
        showMessageDialog(message);
    }

    @Override
    public void recheckPaymentResult() {
        checkPaymentResult();
    }

    @Override
    public void showMessageDialog(String message) {
        // Hides the keyboard first so the dialog is not drawn under it.
        KeyboardUtils.hideSoftInput(mBtnRecharge);

        // For bank-card payments the button reads "re-enter", and pressing it clears the password
        // dialog so the user can type the password again.
        ConfirmDialog3 confirmDialog = ConfirmDialog3.newInstance(1,
                message,
                fundsChannel == 4
                //银行卡支付，点击后重新输入支付密码
                        ? "重新输入" : "确定");

        confirmDialog.setListener(new ConfirmDialog3.ConfirmDialogListener() {
            @Override
            public void onLeftClick(ConfirmDialog3 dialog) {
                if (passwordDialog != null) {
                    passwordDialog.clear();
                }
            }

            @Override
            public void onRightClick(ConfirmDialog3 dialog) {


            }
        }).show(getSupportFragmentManager());
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        // Runs on the main looper, because the handler is created with the activity; this lets the
        // Alipay thread post its result back for UI work.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logger.d("---->>handleMessage()-->payResult:" + payResult.toString());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // resultStatus为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AccountRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        checkPaymentResult();
                    } else {
                        // 其余结果均按支付失败处理
                        showMessageDialog("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * 对结果进行相应处理
     */
    private void checkPaymentResult() {
        // Asks the presenter whether the stored order is paid on the current channel; the answer
        // comes back as onRechargeSuccess, an error or recheckPaymentResult.
        mPresenter.checkOrderPaid(order.getOnLineTN(), fundsChannel);
    }

    /**
     * 发送充值完成事件
     */
    private void postRechargeEvent() {
        // Carries the amount in arg1, unlike the other two events, which box it into obj.
        Message message = new Message();
        message.what = EventBusTags.SETTING_EVENT_ENTITY_RECHARGE_CC_UPDATE_BALANCE;
        message.arg1 = amount;
        EventBus.getDefault().post(message, "event_tag_entity_recharge_cc_update_balance");
    }

    /**
     * 发送 AmazedAccount 充值完成事件
     */
    private void postAmazedAccountEvent() {
        Message message = new Message();
        message.what = EventBusTags.SETTING_EVENT_AMAZED_ACCOUNT_UPDATE_BALANCE;
        message.obj = amount;
        EventBus.getDefault().post(message, "event_tag_amazed_account");
    }

    /**
     * 发送我的账户充值页对应 Tag 的事件
     */
    private void postMyAccountEvent(int amount) {
        Message message = new Message();
        message.obj = amount;
        message.what = EventBusTags.SETTING_EVENT_FINAL_MY_ACCOUNT_UPDATE_BALANCE;
        EventBus.getDefault().post(message, "event_tag_final_my_account");
    }

    /**
     * 显示输入框的软键盘
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        // Turns focus back on, since onAmountTypeClicked and submitRecharge disable it on the
        // field, then asks for the soft keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        KeyboardUtils.showSoftInput(editText);
    }

    /**
     * 重置充值按钮: 应为未被点击状态的样式
     */
    private void resetAmountButtons() {
        unhighlightAmountButton(mTv10);
        unhighlightAmountButton(mTv20);
        unhighlightAmountButton(mTv50);
        unhighlightAmountButton(mTv100);
        unhighlightAmountButton(mTv200);
    }

    /**
     * 使充值按钮呈被选中的状态: 选中和按下样式
     *
     * @param tvRecharge {@link TextView} 充值按钮
     */
    private void highlightAmountButton(TextView tvRecharge) {
        // All five buttons are reset first, so at most one stays highlighted.
        resetAmountButtons();
        tvRecharge.setSelected(true);
        tvRecharge.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * 取消按钮的选中状态, 并应用未被点击时的样式
     *
     * @param tvRecharge {@link TextView} 充值按钮
     */
    private void unhighlightAmountButton(TextView tvRecharge) {
        tvRecharge.setSelected(false);
        tvRecharge.setTextColor(ContextCompat.getColor(this, R.color.blue_500));
    }

    /**
     * 对一些需要选择的固定金额进行监听和处理
     */
    private void selectFixedAmount(int amount, String amountType, TextView tvRecharge) {
        // Stores the amount before the button handling, which clears the typed field so the fixed
        // amount is the one submitted.
        this.amount = amount;

        onAmountTypeClicked(amountType, tvRecharge);
    }

    /**
     * 关键字: 10 元
     */
    private static final String AMOUNT_TYPE_10 = "amount_type_10";
    /**
     * 关键字: 20 元
     */
    private static final String AMOUNT_TYPE_20 = "amount_type_20";
    /**
     * 关键字: 50 元
     */
    private static final String AMOUNT_TYPE_50 = "amount_type_50";
    /**
     * 关键字: 100 元
     */
    private static final String AMOUNT_TYPE_100 = "amount_type_100";
    /**
     * 关键字: 200 元
     */
    private static final String AMOUNT_TYPE_200 = "amount_type_200";

    /**
     * 关键字: 默认金额
     */
    private static final String AMOUNT = "amount_type_default";

    /**
     * 充值金额被点击后的处理方法
     *
     * @param amountType     String 金额关键字
     * @param tvAmountButton TextView 金额选择按钮
     */
    private void onAmountTypeClicked(String amountType, TextView tvAmountButton) {
        //充值金额为非0时,清除输入框的内容
        mEtRecharge.clearComposingText();
        // Clearing the text matters: submitRecharge only overrides amount when the field is
        // non-empty, so leftover text would replace the fixed amount.
        mEtRecharge.setText("");
        //充值金额为非0时, 关闭键盘
        mEtRecharge.setFocusable(false);
        KeyboardUtils.hideSoftInput(mEtRecharge);

        // If the key differs from selectedAmountType, the button is highlighted and the others are
        // reset; if it matches, that button alone is unhighlighted.
        if (!TextUtils.equals(selectedAmountType, amountType)) {
            highlightAmountButton(tvAmountButton);
        } else {
            unhighlightAmountButton(tvAmountButton);
            selectedAmountType = amountType;
        }
    }

    /**
     * 开始使用银联支付
     */
    private void startUnionPay(Context context, String orderId, String mode) {
        //打开银联支付控件
        int ret = 0;
        try {
            // ret keeps its value of 0 when startPay throws, so the error dialog appears without
            // the install prompt.
            ret = UPPayAssistEx.startPay(context, null, null, orderId, mode);
        } catch (Exception e) {
            Logger.d("---->>doStartUnionPayPlugin-->UPPayAssistEx.startPay() error:" + e.getMessage());
            showMessageDialog("银联插件错误，请重试");
        }

        if (ret == 1 || ret == 2) {
            // 需要重新安装控件
            Log.e(TAG, " plugin not found or need upgrade!!!");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

            // The negative slot holds the confirm label and installs the plugin; the positive slot
            // holds the cancel label and only dismisses.
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            UPPayAssistEx.installUPPayPlugin(AccountRechargeActivity.this);
                            dialog.dismiss();

                        }
                    });

            builder.setPositiveButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();

                        }
                    });
            builder.create().show();
        }

        Log.e(TAG, "====>>ret:" + ret);
    }

    /**
     * 开始使用支付宝支付
     */
    private void startAliPay(Order order) {
        // Read into a final local so the background thread does not touch the order object.
        final String aliPayData = order.getAliPayData();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(aliPayData)) {
                    PayTask alipay = new PayTask(AccountRechargeActivity.this);
                    // payV2 blocks until the Alipay flow ends, which is why this runs on its own
                    // thread and not on the main thread.
                    Map<String, String> result = alipay.payV2(aliPayData, true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // what = 1 is the only case payHandler acts on; the result map travels in obj.
                    payHandler.sendMessage(msg);
                } else {
                    TUtils.showLong("订单获取失败");
                }
            }
        };
        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 开始使用微信支付
     *
     * @param order {@link com.talvatro.yc.mvp.model.entity.Order} 订单信息
     */
    private void startWeChatPay(Order order) {
        // Every signing field is copied straight from the server-built order; only extData is set
        // locally.
        PayReq request = new PayReq();
        request.appId = order.getAppid();
        request.partnerId = order.getPartnerid();
        request.prepayId = order.getPrepayid();
        request.nonceStr = order.getNoncestr();
        request.timeStamp = order.getTimestamp();
        request.packageValue = order.getPackAge();
        request.sign = order.getSign();
        request.extData = "app extension data";

        // The app is registered with the order's app id right before sending, since wxApi was
        // created without one.
        wxApi.registerApp(order.getAppid());
        boolean isSuccess = wxApi.sendReq(request);

        // Only the dispatch flag from sendReq is logged; no payment outcome is handled in this
        // method.
        Logger.t("支付").d(isSuccess);
    }

    private void initPaymentChannels() {
        // UnionPay is pre-checked to match fundsChannel's starting value of 0.
        PaymentChannel channel_unionpay = new PaymentChannel();
        channel_unionpay.setChannelName("银联支付");
        channel_unionpay.setPaymentType(0);
        channel_unionpay.setCheckedStatus(true);
        paymentChannels.add(channel_unionpay);

        PaymentChannel channel_alipay = new PaymentChannel();
        channel_alipay.setChannelName("支付宝支付");
        channel_alipay.setPaymentType(1);
        paymentChannels.add(channel_alipay);

        PaymentChannel channel_wechatpay = new PaymentChannel();
        channel_wechatpay.setChannelName("微信支付");
        channel_wechatpay.setPaymentType(2);
        paymentChannels.add(channel_wechatpay);

        channelLayoutManager = new LinearLayoutManager(this);
        mRvChannelPayment.setLayoutManager(channelLayoutManager);
        mRvChannelPayment.setItemAnimator(new DefaultItemAnimator());
        mRvChannelPayment.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter shares the paymentChannels list, which addBankCardChannel later extends.
        channelAdapter = new PaymentChannelAdapter(paymentChannels);
        mRvChannelPayment.setAdapter(channelAdapter);

        //添加页脚
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_payment_foot_view, mRvChannelPayment, false);
        // The footer is added after the adapter is attached and opens the bind-card flow when
        // tapped.
        channelAdapter.addFooterView(footerView);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindBankCard();
            }
        });

        // Registered here so the amount field's NEXT and DONE keys reach onEditorAction.
        mEtRecharge.setOnEditorActionListener(this);
    }

    private void openBindBankCard() {
        // Binding a card needs finished real-name verification; otherwise the user goes to
        // verification with an isFromBankCard extra of 1235.
        if (user != null && user.hasRealNameComplected()) {
            ARouter.getInstance().build("/Tft/bindBankCard").navigation();
        } else {
            ARouter.getInstance().build("/Tft/RealNameAuth")
                    .withInt("isFromBankCard", 1235)
                    .navigation();
        }
    }

    private void addBankCardChannel(BankCardInfo bankCardInfo) {
        PaymentChannel channel_bankCard = new PaymentChannel();
        channel_bankCard.setCheckedStatus(false);
        channel_bankCard.setChannelName(bankCardInfo.getCredit_card_bankname()
                + "(" + bankCardInfo.getCreditCardNo()
                + ")");
        channel_bankCard.setBank_logo(bankCardInfo.getBank_logo());
        channel_bankCard.setPaymentType(4);

        channel_bankCard.setOrderId(bankCardInfo.getOrderId());

        // Inserts three places from the end, so cards sit above the three fixed channels in
        // arrival order. With no cards, size 3 puts the first card at index 0; with one card, size
        // 4 puts the next at index 1.
        paymentChannels.add(paymentChannels.size() - 3, channel_bankCard);
        channelAdapter.notifyDataSetChanged();
    }

    @OnClick({
            R.id.btn_recharge,
            R.id.tv10, R.id.tv20, R.id.tv50, R.id.tv100, R.id.tv200,
            R.id.et_recharge_amount_new
    })
    public void goPay(View view) {
        String message;
        // Read on each click from the launching intent, defaulting to 0 when absent.
        int accountStatus = getIntent().getIntExtra("accountStatus", 0);
        switch (view.getId()) {
            case R.id.tv10:
                selectFixedAmount(RechargeAmounts.AMOUNT_10, AMOUNT_TYPE_10, mTv10);
                break;
            case R.id.tv20:
                selectFixedAmount(RechargeAmounts.AMOUNT_20, AMOUNT_TYPE_20, mTv20);
                break;
            case R.id.tv50:
                // Same effect as selectFixedAmount, done inline.
                amount = RechargeAmounts.AMOUNT_50;
                onAmountTypeClicked(AMOUNT_TYPE_50, mTv50);
                break;
            case R.id.tv100:
                amount = RechargeAmounts.AMOUNT_100;
                onAmountTypeClicked(AMOUNT_TYPE_100, mTv100);
                break;
            case R.id.tv200:
                amount = RechargeAmounts.AMOUNT_200;
                onAmountTypeClicked(AMOUNT_TYPE_200, mTv200);
                break;
            // Tapping the field switches to free entry: all buttons go plain and the keyboard
            // opens.
            case R.id.et_recharge_amount_new:
                resetAmountButtons();
                showKeyboard(this, mEtRecharge);
                // Zeroing the amount means an empty field at submit triggers the "please choose an
                // amount" toast instead of sending a stale fixed amount.
                amount = 0;
                if (!TextUtils.isEmpty(presetAmount)) {
                    mEtRecharge.setText(presetAmount);
                    mEtRecharge.setSelection(presetAmount.length());
                }
                break;
            case R.id.btn_recharge:
                // Status 5 (frozen until refunds finish) and status 3 (account closed) both block
                // recharge with a dialog.
                if (accountStatus == 5) {
                    message = "示例出行支付账户已被冻结，退款完成将自动解除";
                    showMessageDialog(message);
                    return;
                } else if (accountStatus == 3) {
                    message = "账户已注销，请联系客服";
                    showMessageDialog(message);
                    return;
                }

                // Without a payment password the user is offered a dialog to set one instead of
                // going to submitRecharge.
                if (user.hasSetTP()) {
                    submitRecharge();
                } else {
                    showSetPasswordDialog();
                }
                break;
            default:
                break;
        }
    }


    private void showSetPasswordDialog() {
        // The left button starts the set-password flow tagged with activity_from_set_tp; the right
        // one just closes.
        ConfirmDialog3 confirmDialog = ConfirmDialog3.newInstance(
                "立即设置",
                "取消",
                "您还未设置支付密码，是否立即设置。");

        confirmDialog.setListener(new ConfirmDialog3.ConfirmDialogListener() {
            @Override
            public void onLeftClick(ConfirmDialog3 dialog) {
                ARouter.getInstance().build("/Tft/newSetTpGetCode")
                        .withString("activity_from_type", "activity_from_set_tp")
                        .navigation();
            }

            @Override
            public void onRightClick(ConfirmDialog3 dialog) {
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager());

    }

    private void submitRecharge() {
        // Disabling focus keeps the keyboard from reopening on the field while the channel picker
        // is shown.
        mEtRecharge.setFocusable(false);
        mEtRecharge.setFocusableInTouchMode(false);

        KeyboardUtils.hideSoftInput(mEtRecharge);
        mRvChannelPayment.clearFocus();

        final String amount_str = mEtRecharge.getText().toString().trim();
        if (!TextUtils.isEmpty(amount_str)) {
            // Typed text is in whole units and is scaled by 100: "50" becomes 5000.
            amount = Integer.parseInt(amount_str) * 100;    //换算成分
        }

        Logger.d("---->>goPay()-->mAmount:" + amount);
        if (amount == 0) {
            TUtils.showLong("请选择金额");
            return;
        }

        if (fundsChannel == -1) {
            TUtils.showLong("请选择支付方式");
            return;
        }

        // Amounts must be multiples of 1000 hundredths: 3000 passes, while 2500 leaves 500 and is
        // rejected.
        if (amount % (10 * 100) != 0) {
            TUtils.showLong("请输入10的整数倍");
            return;
        }

        // The cap is 100000 hundredths: 100000 passes, while 101000 (typed 1010) is rejected.
        if (amount > 1000 * 100) {
            TUtils.showLong("请输入不大于1000的金额");
            return;
        }

        // Second guard for a missing user or payment password, going straight to the set-password
        // flow.
        if (user == null || !user.hasSetTP()) {
            ARouter.getInstance()
                    .build("/Tft/newSetTpGetCode")
                    .withString("activity_from_type", "activity_from_set_tp")
                    .navigation();
            return;
        }

        payChannelUtils = new PayChannelUtils();
        payChannelUtils.setUseTFTFastPay(false);
        payChannelUtils.goPayMultiPayment(this, "示例出行支付充值", amount, mBtnRecharge, new PayChannelUtils.OnDialogClickListener() {
            @Override
            public void onMultiPay(PaymentChannel channel) {
                // The picked channel is stored before the order request so onOrderCreated knows
                // which payment SDK to launch.
                fundsChannel = channel.getPaymentType();
                mPresenter.requestOnlineOrder(fundsChannel, amount);
            }

            @Override
            public void onTftPay() {
            }

            @Override
            public void onInputPwdFinished(String password) {

            }

        });
    }

    /**
     * Called when the password dialog is complete; it requests a recharge order with the current
     * channel, amount, password and stored trading number.
     */
    @Override
    public void inputFinish(String password) {
        Logger.d("---->>inputFinish()");

        //请求充值订单
        mPresenter.requestRechargeOrder(fundsChannel, amount, password, tradingNo);
    }

    @Override
    public void showLoadingDialog() {
        // A new dialog is created on every call, and hideLoadingDialog dismisses only the latest
        // one, so calls must come in show-then-hide pairs.
        loadingDialog = LoadingDialog.newInstance(true);
        loadingDialog.show(getSupportFragmentManager());
    }

    public void showWaitingDialog() {
        waitingDialog = LoadingDialog.newInstance(false);
        waitingDialog.show(getSupportFragmentManager());
    }

    public void hideWaitingDialog() {
        // Must follow showWaitingDialog. dismissAllowingStateLoss avoids the state-loss exception
        // when this runs from onActivityResult, which can come before the activity's state is
        // restored.
        waitingDialog.dismissAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns without data leave the waiting dialog showing.
        if (data == null) {
            Log.e(TAG, "====>>onActivityResult data is null");
            return;
        }

        hideWaitingDialog();
        // Any returned result that carries data is read as a payment result, since requestCode is
        // not checked; the pay_result extra is matched without regard to case.
        String str = data.getExtras().getString("pay_result");
        if (!TextUtils.isEmpty(str)) {
            // success goes on to the server check; fail and cancel show dialogs; any other
            // non-empty value does nothing.
            if (str.equalsIgnoreCase("success")) {
                checkPaymentResult();
            } else if (str.equalsIgnoreCase("fail")) {
                str = " 支付失败! ";
                showMessageDialog(str);
            } else if (str.equalsIgnoreCase("cancel")) {
                str = " 您已取消本次订单的支付! ";
                showMessageDialog(str);
            }
        } else {
            Logger.d("---->>onActivityResult-->str is null");
            str = " 支付失败! ";
            showMessageDialog(str);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard after the default back handling has run.
        super.onBackPressed();

        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes NEXT and DONE after hiding the keyboard; other actions return
        // false so the editor handles them itself.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                KeyboardUtils.hideSoftInput(mEtRecharge);
                mRvChannelPayment.clearFocus();
                return true;
            case EditorInfo.IME_ACTION_DONE:
                KeyboardUtils.hideSoftInput(mEtRecharge);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Depends on showLoadingDialog having created loadingDialog.
        loadingDialog.dismissAllowingStateLoss();
    }

    /**
     * Saves the flag both to the cached user and through UserManager, so later password checks on
     * this screen and elsewhere see the new value.
     */
    private void saveHasTP(int hasTp) {
        if (user != null) {
            user.setHasTP(hasTp);
            UserManager.getInstance().saveUser(this, user);
        }
    }

    /**
     * Receives events tagged event_tag_account_recharge on the main thread; each case expects its
     * own type in obj.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_account_recharge")
    public void paySuccessConfirmation(Message message) {
        Logger.d("---->>paySuccessConfirmation-->message.what:" + message.what);
        switch (message.what) {
            case EventBusTags.SETTING_EVENT_ACCOUNT_RECHARGE_PAY_SUCCESS:
                checkPaymentResult();
                break;
            case EventBusTags.SETTING_EVENT_ACCOUNT_RECHARGE_INPUT_VC_COMPLETED:
                // A verification-complete event carries a String in obj, which goes to
                // confirmOrder against the stored order.
                String tfTPayPsw = (String) message.obj;
                mPresenter.confirmOrder(order.getOnLineTN(), tradingNo, tfTPayPsw);
                break;
            case EventBusTags.SETTING_EVENT_ACCOUNT_RECHARGE_UPDATE_HAS_TP:
                // Unboxes an Integer from obj; any other type in obj throws a cast error.
                int hasTp = (int) message.obj;
                saveHasTP(hasTp);
                break;
            case EventBusTags.SETTING_EVENT_ACCOUNT_RECHARGE_ADD_BANK_CARD:
                // A new bank card from the binding flow is added to the channel list immediately.
                BankCardInfo bankCardInfo = (BankCardInfo) message.obj;
                addBankCardChannel(bankCardInfo);
                break;
            default:
                Logger.d("---->>paySuccessConfirmation-->default");
                break;
        }
    }

    @OnClick(R.id.ll_arb_info)
    public void onViewClicked() {
        // Tapping the bus-card block only shows a short toast.
        ToastUtils.showShort("被点击了");
    }
}
