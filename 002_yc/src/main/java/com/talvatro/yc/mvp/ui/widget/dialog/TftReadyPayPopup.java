/*
 * Full-screen payment confirmation popup. The constructor stores its inputs, preselects the first
 * payment channel, sets up the window and then calls initViews. initViews branches on PayType. For
 * TYPE_MULTI_PAYMENT it shows the selected channel and opens ChannelPickerPopup when the row is
 * tapped, and the picker's callback replaces selectedChannel. For TYPE_ONLY_TFT_PAYMENT it shows
 * the account section and calls loadBalance, which disables the pay button and fetches account
 * info with Retrofit and RxJava. It then switches the balance, insufficient, frozen and retry
 * layouts according to the response on the main thread. The pay button hands the current
 * selectedChannel to OnPayClickListener. channelPickerEnabled is read each time a picker opens, so
 * set it before the user taps the row.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.http.ApiClient;
import com.talvatro.yc.mvp.model.api.service.AccountApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TftReadyPayPopup extends PopupWindow {

    private OnPayClickListener payListener;

    /**
     * The same list is handed to every ChannelPickerPopup.
     */
    private List<PaymentChannel> channels;
    /**
     * Starts as the first channel, or null when the list is null or empty. The picker callback
     * replaces it, and the pay button sends whatever it holds at tap time.
     */
    private PaymentChannel selectedChannel;

    private Context context;
    /**
     * Used only to position the channel picker.
     */
    private View anchorView;
    private PayType payType;


    TextView orderTypeView;
    TextView amountView;
    LinearLayout tftPaymentLayout;
    LinearLayout freezeLayout;
    LinearLayout insufficientLayout;
    TextView insufficientView;
    ProgressBar progressBar;
    Button payButton;
    TextView stateView;
    TextView cardNumView;

    RelativeLayout multiPaymentLayout;
    ImageView paymentIcon;
    TextView paymentNameView;


    private TextView balanceView;
    private LinearLayout balanceFailedLayout;
    private TextView balanceFailedView;

    /**
     * Defaults to false and is copied into each picker when it opens.
     */
    private boolean channelPickerEnabled;
    /**
     * Parsed as an int both for the displayed amount and for the balance comparison, so it must
     * hold whole digits in the same unit as getAcountBalance.
     */
    private String amountText;

    public TftReadyPayPopup(Context context, View anchorView, @NonNull String orderTypeName, PayType type, List<PaymentChannel> channels, String amountText, OnPayClickListener listener) {
        super(context);

        this.context =context;
        this.anchorView = anchorView;
        this.amountText = amountText;
        this.payType = type;
        this.channels = channels;
        // The second check reads the parameter, which is the same list as this.channels.
        if (this.channels != null&&channels.size()>0) {
            this.selectedChannel = this.channels.get(0);
        }
        this.payListener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_tft_pay, null);
        setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Matching parent in both directions with a 0x66000000 background (alpha 0x66, about 40%)
        // dims the whole screen behind the content.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive key input such as Back.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_add_ainm);
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // Runs last because initViews reads amountText, payType and channels, and may start
        // loadBalance right away.
        initViews(contentView, orderTypeName);
    }

    /**
     * 查询余额
     */
    private void loadBalance() {
        // 显示loading
        progressBar.setVisibility(View.VISIBLE);
        // The button stays disabled until a success response shows a sufficient balance.
        payButton.setEnabled(false);

        // The request runs on the io scheduler and is observed on the main thread, so every view
        // change in the callbacks happens on the UI thread.
        ApiClient.getInstance().getRetrofit().create(AccountApi.class).getMyAccountInfo(RequestBodyBuilder.getInstance().build(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseJson<MyAccountInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseJson<MyAccountInfo> responseResult) {
                        Logger.t("网络请求--支付弹框").d(responseResult.toString());
                        progressBar.setVisibility(View.GONE);
                        // Worked case: with amountText "500" and a balance of 300, 500 > 300 shows
                        // the insufficient layout and the button stays disabled. With a balance of
                        // 500 the check fails, so the layout is hidden and the button is enabled.
                        if (responseResult.isSuccess()) {
                            updateBalanceVisibility(true);
                            // 更新余额
                            balanceView.setText(TFTUtils.parseAmount(responseResult.getData().getAcountBalance()) + "元");
                            if (Integer.parseInt(amountText) > responseResult.getData().getAcountBalance()) {
                                // 余额不足
                                insufficientLayout.setVisibility(View.VISIBLE);
                            } else {
                                insufficientLayout.setVisibility(View.GONE);
                                payButton.setEnabled(true);
                            }
                        } else if (responseResult.getStatus() ==1997){
                            TFTUtils.showErrorMessage(context, responseResult.getMessage());
                        } else if (responseResult.getStatus() == 3){
                            // Statuses 3 and 5 share this handling and differ only in the state
                            // text: the frozen layout is shown, the other two notices are hidden,
                            // the balance is displayed and paying stays disabled.
                            freezeLayout.setVisibility(View.VISIBLE);
                            balanceFailedLayout.setVisibility(View.GONE);
                            insufficientLayout.setVisibility(View.GONE);
                            stateView.setText("账户已注销，请联系客服");
                            balanceView.setText(TFTUtils.parseAmount(responseResult.getData().getAcountBalance()) + "元");
                            payButton.setEnabled(false);

                        } else if (responseResult.getStatus() == 5){
                            freezeLayout.setVisibility(View.VISIBLE);
                            balanceFailedLayout.setVisibility(View.GONE);
                            insufficientLayout.setVisibility(View.GONE);
                            stateView.setText("示例巴士支付账户已被冻结，退款完成将自动解除");
                            balanceView.setText(TFTUtils.parseAmount(responseResult.getData().getAcountBalance()) + "元");
                            payButton.setEnabled(false);
                        } else {
                            // Any other failure shows the retry layout with the placeholder
                            // balance.
                            updateBalanceVisibility(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network or parse errors end the same way as an unknown status, with the
                        // spinner hidden and retry offered.
                        progressBar.setVisibility(View.GONE);
                        updateBalanceVisibility(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * All views are looked up before any listener is attached or loadBalance runs, because
     * loadBalance immediately touches the progress bar, button and balance views.
     */
    private void initViews(View contentView, String orderTypeName) {
        ImageView goBack = contentView.findViewById(R.id.iv_back_popup_pay);
        amountView = contentView.findViewById(R.id.tv_amount_popup_pay);
        // 支付按钮
        payButton = contentView.findViewById(R.id.bt_go_pay_popup_pay);
        // 订单类型名
        orderTypeView = contentView.findViewById(R.id.tv_order_type_name);
        // 账户支付
        tftPaymentLayout = contentView.findViewById(R.id.ll_tft_payment);
        multiPaymentLayout=contentView.findViewById(R.id.rl_multi_payment);
        paymentIcon = contentView.findViewById(R.id.iv_payment_icon);
        paymentNameView = contentView.findViewById(R.id.tv_payment_name);
        // 余额不足展示
        insufficientLayout = contentView.findViewById(R.id.ll_balance_insufficient_tftpayutils);

        freezeLayout = contentView.findViewById(R.id.ll_freeze);
        insufficientView = contentView.findViewById(R.id.tv_balance_insufficient_tftpayutils);
        // 账号冻结状态展示
        stateView = contentView.findViewById(R.id.tv_state);
        // 余额信息获取失败
        balanceFailedLayout = contentView.findViewById(R.id.ll_get_balance_failed_tftpayutils);
        // 重新加载
        balanceFailedView = contentView.findViewById(R.id.tv_get_balance_failed_tftpayutils);
        // 余额
        balanceView = contentView.findViewById(R.id.tv_balance_tftpayutils);
        //银行卡号
        cardNumView=contentView.findViewById(R.id.tv_payment_card_num);
        progressBar = contentView.findViewById(R.id.pb_tft_payment);
        // The heading is always this fixed text.
        orderTypeView.setText("示例巴士支付充值");
        // Prefixed with "¥" after TFTUtils.parseAmount formats the integer amount.
        amountView.setText("¥" + TFTUtils.parseAmount(Integer.parseInt(amountText)));

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payListener.onClickPay(selectedChannel);
            }
        });

        // The retry link reruns the whole balance query, including disabling the button again.
        balanceFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBalance();
            }
        });

        switch (payType) {
            case TYPE_MULTI_PAYMENT:
                // 多种支付方式，隐藏账户支付，确定按钮可点击
                multiPaymentLayout.setVisibility(View.VISIBLE);
                tftPaymentLayout.setVisibility(View.GONE);
               // This mode enables paying immediately, with no balance check.
               payButton.setEnabled(true);
                // This branch requires a non-empty channel list. It reads the same first entry the
                // constructor preselected.
                PaymentChannel channel = channels.get(0);
                paymentNameView.setText(channel.getChannelName());
                // Payment type 4 loads a bank logo through GlideImageLoader; every other type uses
                // a local drawable resource.
                if(channel.getPaymentType() != 4){
                    paymentIcon.setImageResource(channel.getResId());
                }else{
                    //是银行卡
                    GlideImageLoader.loadImage(context,channel.getBank_logo(),paymentIcon);
                }
                // The card number is filled only when present; its visibility is left as the
                // layout sets it.
                if(!TextUtils.isEmpty(channel.getCreditCardNo())){
                   cardNumView.setText(channel.getCreditCardNo());
                }

                multiPaymentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChannelPicker();
                    }
                });


                break;
            case TYPE_ONLY_TFT_PAYMENT:
                // 展示账户支付并校验余额，如果余额足够则确定按钮可点击
                tftPaymentLayout.setVisibility(View.VISIBLE);
                multiPaymentLayout.setVisibility(View.GONE);
                // Tapping the insufficient-balance notice opens the "/Tft/AccountRecharge" route
                // through ARouter and closes this popup.
                insufficientView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/Tft/AccountRecharge").navigation();
                        dismiss();
                    }
                });
                // The query starts during construction, before the popup is shown.
                loadBalance();
                break;
            default:
                break;
        }
    }

    private void showChannelPicker() {
        // A new picker is built on every tap, so it always reflects the current channel list and
        // flag.
        ChannelPickerPopup pickerPopup = new ChannelPickerPopup(context, channels, new ChannelPickerPopup.OnChannelSelectListener() {
            @Override
            public void onChannelSelected(PaymentChannel channel) {
                selectedChannel = channel;
                // 选择了支付通道，更新支付渠道展示
                paymentNameView.setText(selectedChannel.getChannelName());
                // Non-card channels hide the card number, while type 4 shows it and loads the bank
                // logo, so the row never keeps a stale number after switching.
                if(channel.getPaymentType() != 4){
                    paymentIcon.setImageResource(selectedChannel.getResId());
                    cardNumView.setVisibility(View.GONE);
                }else{
                    //是银行卡
                    cardNumView.setVisibility(View.VISIBLE);
                    cardNumView.setText(channel.getCreditCardNo());
                    GlideImageLoader.loadImage(context,channel.getBank_logo(),paymentIcon);
                }
            }
        });
        pickerPopup.setChannelPickerEnabled(channelPickerEnabled);
        // Shown at the bottom of the anchor view's window, above this popup.
        pickerPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取余额信息失败时隐藏余额信息，显示重试布局
     *
     * @param hasBalance boolean
     */
    private void updateBalanceVisibility(boolean hasBalance) {
        // On failure the balance text becomes "-.--". On success the caller fills in the real
        // balance, and this method only hides the retry layout.
        if (!hasBalance) {
            balanceView.setText("-.--");
        }
        balanceFailedLayout.setVisibility(hasBalance ? View.GONE : View.VISIBLE);
    }

    public enum PayType{
        TYPE_ONLY_TFT_PAYMENT, // 只需要展示账户支付
        TYPE_MULTI_PAYMENT // 需要支持多种支付方式
    }

    public interface OnPayClickListener {
        /**
         * 点击了确认支付按钮
         */
        void onClickPay(PaymentChannel channel);
    }

    /**
     * Affects only pickers opened after the call; an already open picker keeps its value.
     */
    public void setChannelPickerEnabled(boolean channelPickerEnabled) {
        this.channelPickerEnabled = channelPickerEnabled;
    }
}
