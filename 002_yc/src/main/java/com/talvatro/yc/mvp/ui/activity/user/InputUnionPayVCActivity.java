/*
 * Shows the UnionPay quick-pay verification screen and submits the entered code for an order.
 * initData reads the order id and amount from the launching intent and the phone number from the
 * cached user. It then shows a tip with the number masked. When the six-box code field is full,
 * the code goes to the presenter's fastPay together with the order id. onDestroy disposes the held
 * subscription if one was set.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerUnionPayVCComponent;
import com.talvatro.yc.di.module.UnionPayVCModule;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.UnionPayVCContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.UnionPayVCPresenter;
import com.talvatro.yc.mvp.ui.widget.VeryfiedCodeEditText;
import com.talvatro.yc.mvp.ui.widget.VeryfiedCodeSixEditText;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

import io.reactivex.disposables.Disposable;

/**
 * 银联快捷支付界面
 */
@Route(path = "/Tft/inputUnionPayVC")
public class InputUnionPayVCActivity extends BaseActivity<UnionPayVCPresenter> implements UnionPayVCContract.UnionPayView {


    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.vcset)
    VeryfiedCodeSixEditText mVcset;
    @BindView(R.id.tv_counter_input_union_pay_vc)
    TextView mTvCounter;
    /**
     * Set by the code-field listener just before it is sent to the presenter.
     */
    private String verifyCode;
    /**
     * Read from the intent in initData and passed unchanged to fastPay.
     */
    private String orderId;
    /**
     * Defaults to -1 when the launching intent carries no amount extra.
     */
    private int amount;
    private User user;
    private String msisdn;


    /**
     * Disposed in onDestroy only when non-null.
     */
    Disposable disposable;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_input_union_pay_vc;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUnionPayVCComponent.builder()
                .appComponent(appComponent)
                .unionPayVCModule(new UnionPayVCModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("fast_pay_parameter_order_id");
        amount = getIntent().getIntExtra("fast_pay_parameter_amount",-1);
        user = UserManager.getInstance().getUser(this);
        // The masking below takes substring(7,11), so the number must have at least 11 characters,
        // or a StringIndexOutOfBoundsException is thrown.
        msisdn = user.getMsisdn();


        ForegroundColorSpan phoneNumberSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_black_1));
        ForegroundColorSpan keywordsSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_black_1));

        // The tip keeps the first three characters and characters 7 to 10 of the number, with four
        // asterisks between them, so the masked number is always 11 characters long.
        String originStr = "我们已发送 验证码 到您的手机\n" + msisdn.substring(0,3) + "****" + msisdn.substring(7,11);
        SpannableString spannableString = new SpannableString(originStr);

        // Counting from zero, the span from 6 to 9 covers the three-character code word between
        // the two spaces. The span from 16 to 27 covers exactly the 11-character masked number
        // that follows the newline at index 15. Both spans use the same color.
        spannableString.setSpan(phoneNumberSpan, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(keywordsSpan, 16, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvTip.setText(spannableString);

        // Fires once the field reaches its maximum length; the code is shown in a toast and then
        // submitted with the order id.
        mVcset.setOnInputMaxLengthListener(new VeryfiedCodeEditText.OnInputMaxLengthListener() {
            @Override
            public void onInputMaxLength(String et) {
                verifyCode = et;
                TUtils.showShort(verifyCode);
                mPresenter.fastPay(orderId, verifyCode);
            }
        });

    }

    @Override
    public void showMessage(String message) {
        TUtils.showShort(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.tv_counter_input_union_pay_vc)
    public void resendVerifyCode() {
        TUtils.showShort("");
    }


    @Override
    protected void onDestroy() {
        // super runs first, and then any pending subscription is disposed so it cannot call back
        // into the finished screen.
        super.onDestroy();
        if(disposable != null){
            disposable.dispose();
        }
    }
}
