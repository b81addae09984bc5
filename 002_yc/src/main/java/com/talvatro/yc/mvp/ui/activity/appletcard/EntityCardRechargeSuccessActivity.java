/*
 * Shows the outcome of a card recharge using only the extras of the launching intent. A success
 * flag chooses between a success view and a failure view. The success view fills in amount,
 * balance, order, card, payment split and time, and asks the presenter for banners that come back
 * through showBanners. The failure view's button reopens the recharge screen as an unfinished
 * order. Leaving a success by the back key or the toolbar back view posts two EventBus messages
 * before finishing.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.app.utils.GlideBannerImageLoader;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.presenter.RechargeSuccessPresenter;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/Main/EntityCardRechargeSuccess")
public class EntityCardRechargeSuccessActivity extends BaseActivity<RechargeSuccessPresenter> implements AccountContract.RechargeSuccessView, com.youth.banner.listener.OnBannerListener {

    @BindView(R.id.common_toolbar)
    CommonToolbar mCommonToolbar;
    @BindView(R.id.iv_recharge_result_img)
    ImageView mIvRechargeResultImg;
    @BindView(R.id.iv_recharge_result_msg)
    TextView mTvRechargeResultMsg;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_bank_card_amount)
    TextView mTvBankCardAmount;
    @BindView(R.id.tv_account_amount)
    TextView mTvAccountAmount;
    @BindView(R.id.tv_recharge_time)
    TextView mTvRechargeTime;
    @BindView(R.id.btn_ensure)
    Button mEnsure;
    @BindView(R.id.ly_recharge_fail_view)
    LinearLayout mLyRechargeFailView;
    @BindView(R.id.ly_recharge_success_view)
    LinearLayout mLyRechargeSuccessView;
    @BindView(R.id.banner)
    com.youth.banner.Banner mBanner;

    /**
     * Copied from the launching intent in initData, with int fields defaulting to -1 when an extra
     * is absent; these values feed both the success view and the retry navigation.
     */
    private int amount;
    private int cardBalance;
    private String orderNumber;
    private String cardNumber;
    private int fundsChannel;
    private String payTime;
    private List<Banner> banners;
    private int rechargeType;
    private int position;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_entity_card_recharge_success;
    }

    // Banner click callback
    @Override
    public void OnBannerClick(int position) {
        if (banners != null && banners.size() > 0) {
            String bannerUrl = banners.get(position).getBannerUrl();
            if (!TextUtils.isEmpty(bannerUrl)) {
                ARouter.getInstance().build("/Tft/Web").withString("web_view_url", bannerUrl).navigation();
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRechargeSuccessComponent.builder().appComponent(appComponent).activityModule2(new ActivityModule2(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (mCommonToolbar != null) {
            mCommonToolbar.setTitle("");
        }
        Intent intent = getIntent();
        // A missing success flag counts as failure, so the failure view is shown.
        boolean isSuccess = intent.getBooleanExtra("entity_card_recharge_states", false);
        cardNumber = intent.getStringExtra("entity_card_recharge_card_number");
        position = intent.getIntExtra("is_uncompleted_position", -1);
        fundsChannel = intent.getIntExtra("entity_card_recharge_funds_channel", -1);
        amount = intent.getIntExtra("entity_card_recharge_amount", -1);
        cardBalance = intent.getIntExtra("entity_card_recharge_current_balance", -1);
        orderNumber = intent.getStringExtra("entity_card_recharge_order_number");
        payTime = intent.getStringExtra("entity_card_recharge_pay_time");
        rechargeType = intent.getIntExtra("cardRechargeTypeKey", -1);
        if (isSuccess) {
            showSuccessView();
        } else {
            showFailView();
        }

        // Type 1 gets its own title; type 0 and every other value, including the -1 default, get
        // the same title.
        switch (rechargeType) {
            case 0:
                if (mCommonToolbar != null) {
                    mCommonToolbar.setTitle("宜春公交卡充值");
                }
                break;
            case 1:
                if (mCommonToolbar != null) {
                    mCommonToolbar.setTitle("手机宜春公交卡充值");

                }
                break;
            default:
                if (mCommonToolbar != null) {
                    mCommonToolbar.setTitle("宜春公交卡充值");
                }
                break;
        }


    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * The ensure button is wired to retry here; the success view hides that button instead.
     */
    private void showFailView() {
        mIvRechargeResultImg.setImageResource(R.drawable.icon_failure);
        mTvRechargeResultMsg.setText("");
        mEnsure.setText("");
        mEnsure.setOnClickListener(retryClickListener);
        mLyRechargeFailView.setVisibility(View.VISIBLE);
        mLyRechargeSuccessView.setVisibility(View.GONE);
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            postResultAndFinish();
        }
    };

    /**
     * Reopens the recharge screen with the keys handleUncompletedOrder reads. No uncompleted_uptn
     * is sent, so that screen treats the order as paid and writes the card on the next tap; no pay
     * time is sent either, so it arrives there as null.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ARouter.getInstance()
                    .build("/Tft/EntityCardRecharge")
                    .withBoolean("is_uncompleted_order", true)
                    .withInt("is_uncompleted_position", position)
                    .withString("uncompleted_trading_number", orderNumber)
                    .withInt("uncompleted_amount", amount)
                    .withString("uncompleted_card_number", cardNumber)
                    .withInt("uncompleted_funds_channel", fundsChannel)
                    .withInt("cardRechargeTypeKey", rechargeType)
                    .navigation();
            // Finishing removes this result screen, so going back from the recharge screen does
            // not return to it.
            finish();
        }
    };

    private void showSuccessView() {
        View back = findViewById(R.id.toolbar_back);
        back.setOnClickListener(backClickListener);
        mEnsure.setVisibility(View.GONE);

        // Banners load through the presenter, and the list arrives later in showBanners, which may
        // hide the banner again when the list is empty.
        mPresenter.loadBanner();
        mBanner.setVisibility(View.VISIBLE);
        mLyRechargeFailView.setVisibility(View.GONE);
        mLyRechargeSuccessView.setVisibility(View.VISIBLE);
        mEnsure.setText("");
        mEnsure.setOnClickListener(backClickListener);
        mIvRechargeResultImg.setImageResource(R.drawable.img_vr_correctness);
        mTvRechargeResultMsg.setText("");
        mTvAmount.setText(TFTUtils.parseAmount(amount) + "");
        mTvCardBalance.setText(TFTUtils.parseAmount(cardBalance) + "");
        mTvOrderNumber.setText(orderNumber);
        mTvCardNumber.setText(cardNumber);
        // Example: fundsChannel 0 puts the whole formatted amount on the bank-card line and a zero
        // amount on the account line; 3 empties the bank line and puts the account title plus the
        // amount on the account line; any other channel is only logged, so both lines keep their
        // layout text.
        switch (fundsChannel) {
            case 0:
                mTvBankCardAmount.setText(TFTUtils.parseAmount(amount));
                mTvAccountAmount.setText("宜春公交支付0元");
                break;
            case 3:
                mTvBankCardAmount.setText("");
                mTvAccountAmount.setText(getResources().getString(R.string.title_my_account)+ (TFTUtils.parseAmount(amount)) + "");
                break;
            default:
                Logger.d("default:" + fundsChannel);
                break;
        }
        mTvRechargeTime.setText(payTime);

    }

    @Override
    public void showBanners(List<Banner> banners) {
        mBanner.setVisibility(banners.size() == 0 ? View.GONE : View.VISIBLE);
        // The list is kept so that OnBannerClick can index it by the clicked position.
        this.banners = banners;
        mBanner.setImages(banners);
        //设置图片加载器
        mBanner.setImageLoader(new GlideBannerImageLoader());
        mBanner.setOnBannerListener(this);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }


    /**
     * The first message carries the card balance as an Integer in obj under the charge-success
     * tag; the second asks listeners on the dealing tag to refresh through its what code. Both are
     * posted before finish.
     */
    private void postResultAndFinish() {
        Message msg = new Message();
        msg.obj = cardBalance;
        EventBus.getDefault().post(msg, "event_tag_entity_card_charge_success");
        Logger.t("eventbus").d("充值成功，发送消息" + cardBalance);
        Message dealingMsg = new Message();
        dealingMsg.what = EventBusTags.REFRESH_MY_DEALING;
        EventBus.getDefault().post(dealingMsg, "event_tag_my_dealling");
        finish();

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity by itself and always
        // posts both messages first.
        postResultAndFinish();
    }
}
