/*
 * Shows the result of a recharge. It reads the amount, card number, balance, order number and pay
 * time from the extras that VirtualCardRechargeActivity.afterPaySuccess sets, and fills the text
 * views with them. It also asks the presenter for banners. When the presenter delivers them
 * through showBanners, they run as a carousel, and clicking one opens its URL through the
 * "/Tft/Web" route. The confirm button closes the screen.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.app.utils.GlideBannerImageLoader;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.presenter.RechargeSuccessPresenter;
import com.jess.arms.base.BaseActivity;

import java.util.List;

/**
 * VirtualCardRechargeSuccessActivity
 * 充值成功
 */
@Route(path = "/Main/VirtualCardRechargeSuccess")
public class VirtualCardRechargeSuccessActivity extends BaseActivity<RechargeSuccessPresenter> implements AccountContract.RechargeSuccessView, com.youth.banner.listener.OnBannerListener {


    /**
     * Bound to the confirm button, and simply closes the screen.
     */
    @OnClick(R.id.btn_ensure)
    public void ensure() {
        finish();
    }

    @BindView(R.id.btn_ensure)
    Button mEnsure;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;

    @BindView(R.id.banner)
    com.youth.banner.Banner mBanner;

    private String cardNumber;
    private int amount;
    private int cardBalance;
    private String orderNumber;
    private String payTime;

    /**
     * Banner loading starts first, and its results arrive later in showBanners. Amount and balance
     * pass through TFTUtils.parseAmount, so a missing extra's -1 reaches that call unchanged.
     */
    private void showOrderDetails() {
        mPresenter.loadBanner();

        mTvAmount.setText(TFTUtils.parseAmount(amount) + "");
        mTvCardBalance.setText(TFTUtils.parseAmount(cardBalance) + "");
        mTvOrderNumber.setText(orderNumber);
        mTvCardNumber.setText(cardNumber);
        mTvOrderStatus.setText("");
        mTvPayTime.setText(payTime);
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerRechargeSuccessComponent.builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // An empty list hides the carousel, but it is still configured and started.
        mBanner.setVisibility(banners.size() == 0 ? View.GONE : View.VISIBLE);
        this.banners = banners;
        mBanner.setImages(banners);
        mBanner.setImageLoader(new GlideBannerImageLoader());
        mBanner.setOnBannerListener(this);
        mBanner.start();

    }

    /**
     * Kept so that OnBannerClick can map a clicked position back to its Banner.
     */
    private List<Banner> banners;


    @Override
    public void OnBannerClick(int position) {
        // Clicks before any banners have loaded are ignored, and a banner with an empty URL opens
        // nothing.
        if (banners != null && banners.size() > 0) {
            Banner banner = banners.get(position);
            String bannerUrl = banner.getBannerUrl();
            if (!TextUtils.isEmpty(bannerUrl)) {
                ARouter.getInstance()
                        .build("/Tft/Web")
                        .withString("web_view_url", bannerUrl)
                        .navigation();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cardNumber = intent.getStringExtra("virtual_card_recharge_card_number");
        // Amount and balance default to -1 when the extra is missing.
        amount = intent.getIntExtra("virtual_card_recharge_amount", -1);
        cardBalance = intent.getIntExtra("virtual_card_recharge_current_balance", -1);
        orderNumber = intent.getStringExtra("virtual_card_recharge_order_number");
        payTime = intent.getStringExtra("virtual_card_recharge_pay_time");

        showOrderDetails();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_vr_success;
    }

    /**
     * This screen shows no messages or loading state, so presenter calls to these three methods do
     * nothing.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
