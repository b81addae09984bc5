/*
 * Collects a holder name and an id number for a refund and hands them to QRCPresenter. The ensure
 * button passes the trimmed texts to submitRefund, with no check made here first. The presenter
 * can call back confirmRefund, which asks the user to confirm and then calls requestRefund with
 * the same values. It can also call showMessageAndFinish, which closes the screen once its dialog
 * is confirmed.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRefundAliPayComponent;
import com.talvatro.yc.di.module.RefundAliPayModule;
import com.talvatro.yc.mvp.contract.QRCContract;
import com.talvatro.yc.mvp.presenter.QRCPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog2;
import com.jess.arms.di.component.AppComponent;

/**
 * Registered under the path that YCRefundActivity.nextStep opens.
 */
@Route(path = "/Tft/ycRefundUnionPay")
public class YCRefundAliPayActivity extends BaseActivity<QRCPresenter> implements QRCContract.RefundView{

    @BindView(R.id.et_yrup_holder_name)
    EditText mEtYrupHolderName;
    @BindView(R.id.et_yrup_holder_id_num)
    EditText mEtYrupHolderIdNum;
    @BindView(R.id.tv_yrup_ensure)
    TextView mTvYrupEnsure;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_yc_refund_ali_pay;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter; the module is built with this activity, so the presenter's callbacks
        // reach the methods below.
        DaggerRefundAliPayComponent.builder()
                .appComponent(appComponent)
                .refundAliPayModule(new RefundAliPayModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @OnClick(R.id.tv_yrup_ensure)
    public void onViewClicked() {
        // trim drops surrounding spaces, so input made only of spaces reaches the presenter as an
        // empty string.
        String name = mEtYrupHolderName.getText().toString().trim();
        String id = mEtYrupHolderIdNum.getText().toString().trim();
        mPresenter.submitRefund(name, id);
    }

    @Override
    public void showMessage(String message) {
        // Delegates to the app's BaseActivity.
        super.showMessage(message);
    }

    @Override
    public void showMessageAndFinish(String message) {
        // An empty message does nothing and the screen stays open; otherwise finish runs on
        // confirm, and cancel leaves the screen as it is.
        if (!TextUtils.isEmpty(message)){
            showTipDialog(message, new ConfirmDialog2.ConfirmCallback() {
                @Override
                public void onConfirm(ConfirmDialog2 dialog) {
                    finish();
                }

                @Override
                public void onCancel(ConfirmDialog2 dialog) {

                }
            });
        }
    }

    @Override
    public void confirmRefund(final String username, final String id) {
        // The warning says a refund ends QR-code riding and top-up of a bound bus card and costs a
        // refund fee. requestRefund is sent only on confirm, and cancel sends nothing.
        showConfirmDialog("如果选择退款您将无法享受二维码乘车和绑定公交卡充值功能，并需支付退款手续费。", new ConfirmDialog2.ConfirmCallback() {
            @Override
            public void onConfirm(ConfirmDialog2 dialog) {
                mPresenter.requestRefund(username, id);
            }

            @Override
            public void onCancel(ConfirmDialog2 dialog) {

            }
        });
    }
}
