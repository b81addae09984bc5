/*
 * First step of a refund: the user picks one of three payment channels, shown as rows with a check
 * icon, then taps a next-step button. Each row click goes through onViewClicked, which records a
 * numeric code in selectedPayType and passes that row's icon to showCheckedIcon. Because
 * showCheckedIcon clears all three icons first, one icon is checked at a time. nextStep opens the
 * "/Tft/ycRefundUnionPay" route, which YCRefundAliPayActivity declares, and finishes this screen.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;

@Route(path = "/Tft/ycRefund")
public class YCRefundActivity extends BaseActivity{

    @BindView(R.id.iv_yc_refund_union_pay_selected)
    ImageView mIvYcRefundUnionPaySelected;
    @BindView(R.id.ll_yc_refund_union_pay)
    LinearLayout mLlYcRefundUnionPay;
    @BindView(R.id.iv_yc_refund_weichat_pay_selected)
    ImageView mIvYcRefundWeichatPaySelected;
    @BindView(R.id.ll_yc_refund_weichat_pay)
    LinearLayout mLlYcRefundWeichatPay;
    @BindView(R.id.iv_yc_refund_ali_pay_selected)
    ImageView mIvYcRefundAliPaySelected;
    @BindView(R.id.ll_yc_refund_ali_pay)
    LinearLayout mLlYcRefundAliPay;
    @BindView(R.id.tv_yc_refund_next_step)
    TextView mTvYCRefundNextStep;

    // 0 = union pay, 1 = ali pay, 2 = wechat pay
    private int selectedPayType;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_yc_refund;
    }

    /**
     * No Dagger component is built, so this activity gets no injected presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Puts the check mark on the WeChat row before any click.
        showCheckedIcon(mIvYcRefundWeichatPaySelected);
    }

    @OnClick(R.id.tv_yc_refund_next_step)
    public void nextStep(View view) {
        // The route is opened with no extras attached.
        ARouterUtils.startActivity("/Tft/ycRefundUnionPay");
        // Finishing removes this step from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    @OnClick({R.id.ll_yc_refund_union_pay, R.id.ll_yc_refund_weichat_pay, R.id.ll_yc_refund_ali_pay})
    public void onViewClicked(View view) {
        ImageView imageView;
        // For example, tapping the Ali row sets selectedPayType to 1 and checks
        // mIvYcRefundAliPaySelected; the union row gives 0 and the WeChat row 2.
        switch (view.getId()) {
            case R.id.ll_yc_refund_union_pay:
                selectedPayType = 0;
                imageView = mIvYcRefundUnionPaySelected;
                break;
            case R.id.ll_yc_refund_weichat_pay:
                selectedPayType = 2;
                imageView = mIvYcRefundWeichatPaySelected;
                break;
            case R.id.ll_yc_refund_ali_pay:
                selectedPayType = 1;
                imageView = mIvYcRefundAliPaySelected;
                break;
            default:
                // An unknown id is logged and returns before showCheckedIcon, leaving the current
                // check mark in place.
                Logger.e("====onViewClicked()-->>default:" + view.getId());
                return;
        }
        showCheckedIcon(imageView);
    }

    /**
     * Clears all three icons, then sets icon_check on the given one; the argument must be one of
     * the three icon fields and non-null.
     */
    private void showCheckedIcon(ImageView imageView) {
        mIvYcRefundUnionPaySelected.setImageDrawable(null);
        mIvYcRefundWeichatPaySelected.setImageDrawable(null);
        mIvYcRefundAliPaySelected.setImageDrawable(null);
        imageView.setImageResource(R.drawable.icon_check);
    }
}
