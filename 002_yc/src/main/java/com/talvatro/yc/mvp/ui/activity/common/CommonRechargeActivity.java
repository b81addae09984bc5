/*
 * Top-up screen for either the QR-code account (type 1001) or a bus card (type 1002), chosen by
 * the "recharge_type" extra. The user picks or types an amount through ChooseAmountHelper,
 * confirms, and picks Alipay or WeChat in the PaymentUtils channel dialog; the presenter then
 * requests an order. The order reply goes to handleOrderResult, which keeps the online serial
 * number and launches the chosen payment SDK. Alipay results come back through the
 * PayResultCallback and WeChat results through an EventBus subscriber, and both ask the presenter
 * to verify the serial number before showPaySuccess acts on the recharge type. The fields amount,
 * paymentChannel and onlineTn carry state between these steps, so an order reply must come before
 * any payment result.
 */
package com.talvatro.yc.mvp.ui.activity.common;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeComponent;
import com.talvatro.yc.di.module.RechargeModule;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.app.utils.PayUtils;
import com.talvatro.yc.app.utils.PaymentUtils;
import com.talvatro.yc.app.utils.TimeUtils;
import com.talvatro.yc.app.utils.helper.ChooseAmountHelper;
import com.talvatro.yc.mvp.contract.RechargeContract;
import com.talvatro.yc.mvp.model.entity.buscard.RequestRechargeResult;
import com.talvatro.yc.mvp.presenter.CommonRechargePresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog2;
import com.talvatro.yc.mvp.ui.widget.dialog.PayChannelDialog;
import com.talvatro.yc.app.EventBusTags;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 充值首页
 */
@Route(path = "/Tft/commonRecharge")
public class CommonRechargeActivity extends BaseActivity<CommonRechargePresenter>
        implements RechargeContract.CommonRechargeView {

    //===============================  private field ===============================
    @BindView(R.id.tv_cr_bus_card_number)
    TextView mTvCrBusCardNumber;
    @BindView(R.id.tv_cr_bus_card_holder_name)
    TextView mTvCrBusCardHolderName;
    @BindView(R.id.ll_cr_bus_card_info)
    LinearLayout mLlCrBusCardInfo;//公交卡信息
    @BindView(R.id.tv_cr_amount_10)
    TextView mTvCrAmount10;
    @BindView(R.id.tv_cr_amount_20)
    TextView mTvCrAmount20;
    @BindView(R.id.tv_cr_amount_50)
    TextView mTvCrAmount50;
    @BindView(R.id.tv_cr_amount_100)
    TextView mTvCrAmount100;
    @BindView(R.id.tv_cr_amount_200)
    TextView mTvCrAmount200;
    @BindView(R.id.et_cr_amount)
    EditText mEtCrAmount;//充值金额
    @BindView(R.id.tv_cr_ensure)
    TextView tvCrEnsure;
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;

    /**
     * Stays -1 when the extra is missing, in which case showPaySuccess only logs.
     */
    private int rechargeType;//充值类型，1001:二维码账户充值，1002:公交卡充值
    /**
     * Set only for type 1002; for QR-code top-ups it stays null and is still passed to the
     * presenter as is.
     */
    private String busCardNumber;//公交卡号，需要判断是否是公交卡充值
    private String busCardHolderName;//用户姓名，需要判断是否是公交卡充值
    private ChooseAmountHelper amountHelper;
    /**
     * Set when the user confirms, then reused for the order request and for the success screen and
     * event.
     */
    private int amount;
    private int paymentChannel;//支付方式 1:支付宝支付;2:微信支付
    /**
     * Taken from the order reply, but overwritten with the current time on a QR-code success.
     */
    private String tradingTime;//交易时间--支付成功的订单的交易时间
    private PaymentUtils paymentUtils;//支付工具类，选择支付渠道后调用其支付功能
    /**
     * Set by handleOrderResult and read by both payment-status checks and the success screen.
     */
    private String onlineTn;//移动支付流水号

    //===============================  life cycle ===============================
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_recharge;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerRechargeComponent.builder()
                .appComponent(appComponent)
                .rechargeModule(new RechargeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns before the amount helper and the payment callbacks are
        // created.
        if(bundle == null) return;

        // Each preset amount is 100 times the number in its button's id, so tv_cr_amount_10 maps
        // to 1000 and tv_cr_amount_200 maps to 20000.
        amountHelper = new ChooseAmountHelper.Builder()
                .init(this)
                .setAmounts(new int[]{1000,2000,5000,10000,20000})
                .setTextViews(new TextView[]{mTvCrAmount10,mTvCrAmount20,mTvCrAmount50,mTvCrAmount100,mTvCrAmount200})
                .setMultipleAmount(100)
                .setMultipleInput(10)
                .setEditText(mEtCrAmount)
                .build();

        rechargeType = bundle.getInt("recharge_type",-1);
        //从公交卡充值入口过来的，则显示公交卡信息
        if(rechargeType == 1002) {
            mTvTitle.setText("公交卡充值");
            busCardNumber = bundle.getString("key_bus_card_number");
            busCardHolderName = bundle.getString("key_bus_card_holder_name");
            showBusCardInfo();
        }

        paymentUtils = new PaymentUtils(this);
        paymentUtils.setPayResultCallback(new PayUtils.PayResultCallback() {

            @Override
            public void aliPaySuccess() {
                // An Alipay success is not trusted on its own: the presenter checks the order's
                // status by its serial number first.
                mPresenter.queryPayStatus(onlineTn);
            }

            @Override
            public void aliPayFail() {
                showMessage("支付失败");
            }

            @Override
            public void aliPayCancel() {
                showMessage("支付取消");
            }
        });
    }

    /**
     * 显示公交卡信息
     */
    private void showBusCardInfo() {
        mLlCrBusCardInfo.setVisibility(View.VISIBLE);
        // An empty card number or name leaves whatever text the layout already shows.
        if(!TextUtils.isEmpty(busCardNumber))mTvCrBusCardNumber.setText(busCardNumber);
        if(!TextUtils.isEmpty(busCardHolderName))mTvCrBusCardHolderName.setText(busCardHolderName);
    }

    @Override
    public void showComplementError(String message) {
        showMessage(message);
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    /**
     * 请求充值订单回调
     * @param order
     * @param wayType
     */
    @Override
    public void showRechargeResult(RequestRechargeResult order, int wayType) {
        // Order requests and complement requests go through the same handling.
        handleOrderResult(order, wayType);
    }

    @Override
    public void showComplementResult(RequestRechargeResult order, int wayType) {
        handleOrderResult(order, wayType);
    }

    private void handleOrderResult(RequestRechargeResult order,int wayType) {
        onlineTn = order.getOnLineTN();
        tradingTime = order.getTradingTime();
        // With no serial number, nothing can be paid or verified. The method returns before any
        // payment SDK starts and before dismiss is called.
        if(TextUtils.isEmpty(onlineTn)){
            showMessage("请求订单失败");
            return;
        }

        // wayType uses the same codes as paymentChannel: 1 for Alipay, 2 for WeChat. Any other
        // value is only logged, and dismiss still runs.
        switch (wayType) {
            case 1:
                payWithAliPay(order);
                break;
            case 2:
                payWithWechat(order);
                break;
            default:
                Logger.e("====>>default:" + wayType);
                break;
        }
        paymentUtils.dismiss();
    }

    /**
     * 微信支付
     * @param order
     */
    private void payWithWechat(RequestRechargeResult order) {
        String appID = order.getAppid();
        String partnerID = order.getPartnerid();
        String prepayId = order.getPrepayid();
        String nonceStr = order.getNoncestr();
        String timeStamp = order.getTimestamp();
        String packageValue = order.getPackAge();
        String sign = order.getSign();
        String extData = "app extension data";
        // All signing fields come from the server's order and are passed on unchanged; only the
        // extension data is a fixed string.
        paymentUtils.wechatPay(appID, partnerID, prepayId, nonceStr, timeStamp, packageValue, sign, extData);
    }

    /**
     * 支付宝支付
     * @param order
     */
    private void payWithAliPay(RequestRechargeResult order) {
        // Alipay needs only the single payment string from the order.
        paymentUtils.aliPay(order.getAliPayData());
    }

    /**
     *  支付成功
     */
    @Override
    public void showPaySuccess() {
        // What follows a verified payment depends on the entry point stored in initData.
        switch (rechargeType) {
            case 1001:
                // 二维码账户充值
                Bundle bundle = new Bundle();
                // The success screen shows the time at which the payment was verified, not the
                // time from the order reply.
                tradingTime = TimeUtils.getNowTime();
                bundle.putString("key_order_id", onlineTn);
                bundle.putString("key_order_time", tradingTime);
                bundle.putInt("key_amount", amount);
                bundle.putInt("key_payment_channel", paymentChannel);
                ARouterUtils.startActivity("/Tft/busCardRechargeSuccess", bundle);
                // The amount travels as the message's obj, so subscribers to this tag read it from
                // there.
                Message message = new Message();
                message.obj = amount;
                EventBus.getDefault().post(message, "event_tag_qr_account_recharge_success");
                break;
            case 1002:
                // 公交卡充值
                showConfirmDialog("扣款成功，请到公交补登设备进行写卡操作!", new ConfirmDialog2.ConfirmCallback() {
                    @Override
                    public void onConfirm(ConfirmDialog2 customDialog) {
                        finish();
                    }

                    @Override
                    public void onCancel(ConfirmDialog2 customDialog) {

                    }
                });
                break;
            default:
                Logger.e("====>>");
                break;
        }

    }

    //===============================  action request ===============================
    @OnClick({R.id.tv_cr_amount_10, R.id.tv_cr_amount_20, R.id.tv_cr_amount_50, R.id.tv_cr_amount_100, R.id.tv_cr_amount_200})
    public void onAmountClicked(View view) {
        // The index passed is the position in the amounts array from initData; for example, index
        // 2 selects 5000.
        switch (view.getId()) {
            case R.id.tv_cr_amount_10:
                amountHelper.chooseAmount(0);
                break;
            case R.id.tv_cr_amount_20:
                amountHelper.chooseAmount(1);
                break;
            case R.id.tv_cr_amount_50:
                amountHelper.chooseAmount(2);
                break;
            case R.id.tv_cr_amount_100:
                amountHelper.chooseAmount(3);
                break;
            case R.id.tv_cr_amount_200:
                amountHelper.chooseAmount(4);
                break;
            default:
                Logger.e("====>>onAmountClicked:"+view.getId());
                break;
        }
    }

    @OnClick(R.id.tv_cr_ensure)
    public void onViewClicked() {
        // The helper reports either a valid amount through onNext or a reason through onError,
        // which is shown as a toast.
        amountHelper.getChooseResult(new ChooseAmountHelper.ChooseAmountResult() {
            @Override
            public void onNext(int amountV) {
                // Stored before the dialog opens, so the order request and the success screen use
                // the same value.
                amount = amountV;
                paymentUtils.showPayChannel(CommonRechargeActivity.this, "蓝湾巴士支付", amount,
                        new PayChannelDialog.PayChannelListener() {
                            @Override
                            public void onChannelTwoSelected() {
                                //微信支付
                                paymentChannel = 2;
                                // paymentChannel is set before the request, so showPaySuccess
                                // later reports the channel that was actually used.
                                mPresenter.requestRechargeOrder2(rechargeType,paymentChannel,busCardNumber,amount);
                            }

                            @Override
                            public void onChannelOneSelected() {
                                //支付宝支付
                                paymentChannel = 1;
                                mPresenter.requestRechargeOrder2(rechargeType,paymentChannel,busCardNumber,amount);
                            }

                            @Override
                            public void onCancelled() {

                            }

                            @Override
                            public void onDismissed() {

                            }
                        });
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    //==============================  微信支付回调==============================
    /**
     * 微信支付结果回调-充值
     * @param mes
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_account_recharge")
    public void wechatPayResult(Message mes) {
        // Runs on the main thread for messages posted under this tag; mes.what separates success
        // from failure.
        Logger.d("====>>wechatPayResult");
        switch (mes.what) {
            case EventBusTags.SETTING_EVENT_ACCOUNT_RECHARGE_PAY_SUCCESS:
                //微信支付成功 验证支付结果
                mPresenter.queryPayStatusRetry(onlineTn);
                break;
            case EventBusTags.SETTING_EVENT_ACCOUNT_RECHARGE_PAY_FAIL:
                //微信支付失败[包括取消支付]
                BaseResp resp = (BaseResp)mes.obj;
                Logger.e("微信支付失败:errStr:"+resp.errStr+"===>errCode:"+resp.errCode);
                if(resp.errCode == -2) {
                    showMessage("您取消了支付");
                }else {
                    showMessage("支付失败");
                }
                break;
            default:
                Logger.e("====>>wechatPayResult default:"+mes.what);
                break;
        }
    }
}
