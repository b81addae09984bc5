/*
 * Runs a checkout popup flow. An entry method stores the activity, anchor, order name, amount, pay
 * type and listener in fields, builds a channel list, and opens a TftReadyPayPopup at the bottom
 * of the anchor. In the multi-payment path with the fast-pay flag on, the user's bank cards are
 * fetched over the network and turned into channels that come before the built-in WeChat and
 * Alipay entries; otherwise only the built-in entries are used. Taps in the popup go back through
 * OnDialogClickListener, and the password popup and error dialogs then reuse the same stored
 * fields. A goPay method must therefore run before any other public call.
 */
package com.talvatro.yc.app.utils;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.http.ApiClient;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.api.service.ApiService;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.MyBankInfoParams;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.dialog.TftReadyPayPopup;
import com.talvatro.yc.mvp.ui.widget.enterpassword.PasswordDialog;
import com.talvatro.yc.mvp.ui.widget.enterpassword.PasswordInputListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PayChannelUtils {

    /**
     * Created by showPwdInputPopup. reInputPassword and the error dialogs clear it, so that popup
     * must have been shown before they run.
     */
    private PasswordDialog popEnterPassword;
    private PasswordInputListener mOnPasswordInputFinishListener;
    private TftReadyPayPopup tftReadyPayPopup;

    /**
     * Starts as true. When true, goPayMultiPayment fetches bank cards before showing the popup,
     * and the popup's channel picker is enabled.
     */
    private boolean useTFTFastPay = true;
    private FragmentActivity mActivity;
    private View mAnchor;
    private OnDialogClickListener mOnDialogClickListener;
    private int mAmount;
    private String mOrderName;
    private TftReadyPayPopup.PayType mPayType;
    //添加多种支付渠道列表
    private List<PaymentChannel> mPaymentChannelList;

    public View getAnchor() {
        return mAnchor;
    }

    /**
     * Stores the arguments, then takes one of two paths. It either starts the asynchronous card
     * fetch, whose success callback opens the popup, or it builds the built-in list and opens the
     * popup straight away.
     */
    public void goPayMultiPayment(FragmentActivity activity, String orderName, int amount, View anchor, OnDialogClickListener clickListener) {
        mActivity = activity;
        mAmount = amount;
        mAnchor = anchor;
        mPayType = TftReadyPayPopup.PayType.TYPE_MULTI_PAYMENT;
        mOrderName = orderName;
        mOnDialogClickListener = clickListener;
        if (useTFTFastPay) {
            getBankList();
        } else {
            mPaymentChannelList = getPaymentList();
            showReadyPayDialog();
        }
    }

    /**
     * Builds no channel list, because showReadyPayDialog passes null channels for this pay type.
     */
    public void goPayTftPayment(FragmentActivity activity, String orderName, int amount, View anchor, OnDialogClickListener clickListener) {
        mActivity = activity;
        mAmount = amount;
        mAnchor = anchor;
        mPayType = TftReadyPayPopup.PayType.TYPE_ONLY_TFT_PAYMENT;
        mOrderName = orderName;
        mOnDialogClickListener = clickListener;
        showReadyPayDialog();
    }

    /**
     * The flag is read in goPayMultiPayment and again when the popup is built, so set it before
     * calling goPayMultiPayment.
     */
    public void setUseTFTFastPay(boolean useTFTFastPay) {
        this.useTFTFastPay = useTFTFastPay;
    }

    private void getBankList() {
        // The request always uses the same fixed parameters.
        MyBankInfoParams params = new MyBankInfoParams(1, 100, Md5Util.encodeMd5("1100"));
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // mapping steps below and onSuccess all run on the main thread.
        ApiClient.getInstance().getRetrofit().create(ApiService.class)
                .getMyBankList(RequestBodyBuilder.getInstance().build(params))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, BaseJson<List<BankCardInfo>>>() {
                    @Override
                    public BaseJson<List<BankCardInfo>> apply(Throwable throwable) throws Exception {
                        // A request or parsing failure becomes an empty response with status 0, so
                        // the chain goes on and the popup still opens with just the built-in
                        // channels.
                        BaseJson<List<BankCardInfo>> baseJson = new BaseJson<>();
                        baseJson.setStatus(0);
                        baseJson.setData(new ArrayList<BankCardInfo>());
                        return baseJson;
                    }
                })
                .map(new Function<BaseJson<List<BankCardInfo>>, List<BankCardInfo>>() {

                    @Override
                    public List<BankCardInfo> apply(BaseJson<List<BankCardInfo>> listBaseJson) throws Exception {
                        // A failed status and a null data field both give an empty list. toList
                        // below turns that into an empty channel list rather than no emission at
                        // all.
                        if (listBaseJson.isSuccess()) {
                            if (listBaseJson.getData() != null) {
                                return listBaseJson.getData();
                            } else {
                                return new ArrayList<>();
                            }
                        } else {
                            return new ArrayList<>();
                        }
                    }
                })
                .flatMap(new Function<List<BankCardInfo>, ObservableSource<BankCardInfo>>() {
                    @Override
                    public ObservableSource<BankCardInfo> apply(List<BankCardInfo> bankCardInfo) throws Exception {
                        // Flattens the card list so that each card is mapped to exactly one
                        // channel.
                        return Observable.fromIterable(bankCardInfo);
                    }
                })
                .map(new Function<BankCardInfo, PaymentChannel>() {
                    @Override
                    public PaymentChannel apply(BankCardInfo bankCardInfo) throws Exception {
                        // Card channels get payment type 4, copy the card's bank logo, and use the
                        // card's bank name as both the display name and the bank name field.
                        PaymentChannel channel = new PaymentChannel();
                        channel.setPaymentType(4);
                        channel.setBank_logo(bankCardInfo.getBank_logo());
                        channel.setChannelName(bankCardInfo.getCredit_card_bankname());
                        channel.setCredit_card_bankname(bankCardInfo.getCredit_card_bankname());
                        return channel;
                    }
                })
                .toList()
                .subscribe(new SingleObserver<List<PaymentChannel>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<PaymentChannel> paymentChannels) {
                        // Drops the result when the activity is already finishing, so no popup is
                        // attached to a closing window.
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        // Built-in channels go after the cards. With two cards the list is card,
                        // card, WeChat, Alipay.
                        paymentChannels.addAll(getPaymentList());
                        mPaymentChannelList = paymentChannels;
                        showReadyPayDialog();
                    }
                });

    }

    /**
     * Returns a new list on each call: WeChat first and pre-checked with payment type 2, then
     * Alipay with payment type 1, each with a local icon resource.
     */
    private List<PaymentChannel> getPaymentList() {
        List<PaymentChannel> paymentList = new ArrayList<>();

        PaymentChannel ali = new PaymentChannel();
        ali.setChannelName("支付宝支付");
        ali.setResId(R.drawable.icon_ali_pay);
        ali.setPaymentType(1);

        PaymentChannel wx = new PaymentChannel();
        wx.setChannelName("微信支付");
        wx.setResId(R.drawable.icon_wechart_pay);
        wx.setPaymentType(2);
        wx.setCheckedStatus(true);
        paymentList.add(wx);
        paymentList.add(ali);
        return paymentList;
    }

    //显示支付密码框
    public void showPwdInputPopup() {
        // Each call builds a new dialog and replaces the one in the field, so later clear calls
        // act only on the latest.
        popEnterPassword = new PasswordDialog(mActivity);
        // Here the amount is formatted by TFTUtils.parseAmount and prefixed with a yuan sign. The
        // pay popup instead receives the raw integer as text.
        popEnterPassword.setAmount("￥" + TFTUtils.parseAmount(mAmount));//设置支付金额
        /**
         * 监听密码输入结束回调
         */
        popEnterPassword.setListener(new PasswordInputListener() {
            @Override
            public void inputFinish(String password) {
                // The password goes to the caller unchanged; nothing in this class checks it.
                mOnDialogClickListener.onInputPwdFinished(password);
            }

        });
        popEnterPassword.showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
    }

    public void reInputPassword() {
        popEnterPassword.clear();
    }

    /**
     * Always clears the password input first. Status 1 opens the retry-or-forgot dialog, status 2
     * opens a single-message dialog, and any other status only clears the input.
     */
    public void showPwdErrorDialog(FragmentActivity activity, BaseJson baseJson) {
        reInputPassword();
        if (baseJson.getStatus() == 1) {
            showError1Dialog(activity, baseJson.getMessage());
        } else if (baseJson.getStatus() == 2) {
            showError2Dialog(activity, baseJson.getMessage());
        }
    }

    private void showError1Dialog(final FragmentActivity activity, String message) {
        ConfirmDialog3.newInstance("重新输入", "忘记密码", message)
                .setListener(new ConfirmDialog3.ConfirmDialogListener() {
                    @Override
                    public void onLeftClick(ConfirmDialog3 dialog) {
                        // Leaves the password popup open with its input cleared so the user can
                        // type again; only the confirm dialog closes.
                        popEnterPassword.clear();
                        dialog.dismiss();
                        //重新输入支付密码
                    }

                    @Override
                    public void onRightClick(ConfirmDialog3 dialog) {
                        // Opens the pay-password setup route, flagged as coming from a forgotten
                        // password. The unqualified dismiss() call then closes this class's pay
                        // and password popups.
                        ARouter.getInstance().build("/Tft/newSetTpGetCode")
                                .withString("activity_from_type", "activity_from_forget_tp")
                                .navigation();
                        dismiss();
                    }
                }).show(activity.getSupportFragmentManager());
    }

    /**
     * The null and isShowing checks let this run before either popup exists or after it has
     * already closed.
     */
    public void dismiss() {
        if (tftReadyPayPopup != null && tftReadyPayPopup.isShowing()) {
            tftReadyPayPopup.dismiss();
        }
        if (popEnterPassword != null && popEnterPassword.isShowing()) {
            popEnterPassword.dismiss();
        }
    }

    private void showError2Dialog(final FragmentActivity activity, String message) {
        ConfirmDialog3.newInstance(message)
                .setListener(new ConfirmDialog3.ConfirmDialogListener() {
                    @Override
                    public void onLeftClick(ConfirmDialog3 dialog) {
                        // Closes both payment popups, ending the flow instead of offering a retry.
                        dismiss();
                    }

                    @Override
                    public void onRightClick(ConfirmDialog3 dialog) {

                    }
                }).show(activity.getSupportFragmentManager());
    }

    private void showReadyPayDialog() {
        // For TYPE_ONLY_TFT_PAYMENT, null is passed instead of the channel list. The amount is
        // passed as the raw integer string, so 1250 becomes "1250".
        tftReadyPayPopup = new TftReadyPayPopup(mActivity, mAnchor, mOrderName, mPayType, mPayType == TftReadyPayPopup.PayType.TYPE_ONLY_TFT_PAYMENT ? null : mPaymentChannelList,
                "" + mAmount, new TftReadyPayPopup.OnPayClickListener() {
            @Override
            public void onClickPay(PaymentChannel channel) {
                // A null channel means the direct TFT pay choice. It goes on to onTftPay only when
                // the stored user has set a pay password; otherwise the setup prompt opens. A
                // non-null channel goes to onMultiPay.
                if (channel == null) {
                    if (UserManager.getInstance().getUser(mActivity).hasSetTP()) {
                        mOnDialogClickListener.onTftPay();
                    } else {
                        checkTpDialog();
                    }
                } else {
                    mOnDialogClickListener.onMultiPay(channel);
                }
            }
        });
        // The picker is enabled only when the fast-pay flag is on. PayUtils turns the flag off, so
        // its popup has the picker disabled.
        tftReadyPayPopup.setChannelPickerEnabled(useTFTFastPay);
        tftReadyPayPopup.showAtLocation(mAnchor,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * The left button opens the same setup route as the forgot-password dialog, but with the
     * set-password flag instead.
     */
    private void checkTpDialog() {
        ConfirmDialog3.newInstance("去设置", "取消", "您还未设置支付密码。").setListener(new ConfirmDialog3.ConfirmDialogListener() {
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
        })
                .show(mActivity.getSupportFragmentManager());
    }

    /**
     * onMultiPay receives the tapped channel, onTftPay fires only after the pay-password check
     * passes, and onInputPwdFinished receives the raw password from the password popup.
     */
    public interface OnDialogClickListener {

        //聚合支付
        void onMultiPay(PaymentChannel channel);

        //立刻支付
        void onTftPay();

        void onInputPwdFinished(String password);
    }
}
