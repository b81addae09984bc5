/*
 * Shows the details of one bank card passed in through the launching intent and lets the user
 * unbind it. initData fills the header, logos, texts and limits from the card and tints the bars
 * with the card's colour. The toolbar "more" button opens a bottom sheet, and confirming it routes
 * to a verification screen. A successful verification comes back as a tagged EventBus message that
 * makes the presenter request the unbind. On success the card's list position is posted back to
 * the card list and the screen closes.
 */
package com.talvatro.yc.mvp.ui.activity.bankcard;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerBankCardInfoDetailComponent;
import com.talvatro.yc.di.module.BankCardInfoDetailModule;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.app.utils.StatusBarUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.data.local.user.UserHelper;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.BankCardInfoDetailPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.widget.autolayout.AutoToolbar;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * <p>Description: 银行卡详情页，目前有两个功能 1）查看银行卡详情 2）解绑银行卡</p>
 */
@Route(path = "/Tft/BankCardInfoDetail")
public class BankCardInfoDetailActivity extends BaseActivity<BankCardInfoDetailPresenter> implements AccountContract.BankCardInfoDetailView {

    @BindView(R.id.toolbar)
    AutoToolbar mToolbar;
    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_card_end)
    TextView mTvCardEnd;
    @BindView(R.id.tv_bank_type)
    TextView mTvBankType;
    @BindView(R.id.tv_amount_each_limit)
    TextView mTvAmountEachLimit;
    @BindView(R.id.tv_amount_daily)
    TextView mTvAmountDaily;
    @BindView(R.id.ll_bank_card_info)
    LinearLayout mLlBankCardInfo;
    @BindView(R.id.fl_bank_card_info)
    FrameLayout mFlBankCardInfo;
    @BindView(R.id.iv_bank_bg_logo)
    ImageView mIvBankBgLogo;

    /**
     * The card shown here; it stays null when the intent has no bundle or no card, and then
     * initData leaves the layout untouched.
     */
    private BankCardInfo bankCardInfo;
    private User user;
    /**
     * Replaced on every showLoading call, so hideLoading only dismisses the most recently shown
     * dialog.
     */
    LoadingDialog loadingDialog;
    /**
     * Index of the card in the caller's list; -1 means no position was passed, so nobody is
     * notified after an unbind.
     */
    private int bankCardPosition;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_bank_card_info_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBankCardInfoDetailComponent.builder().appComponent(appComponent)
                .bankCardInfoDetailModule(new BankCardInfoDetailModule(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // The caller must put the card and its position in a bundle under "bank_card_bundle";
        // without it both fields keep their defaults.
        Bundle data = getIntent().getBundleExtra("bank_card_bundle");
        if (data != null) {
            bankCardInfo = (BankCardInfo) data.getSerializable("bank_card_info");
            bankCardPosition = data.getInt("bank_card_info_position", -1);
        }
        if (bankCardInfo != null) {
            //设置顶部背景色
            if (!TextUtils.isEmpty(bankCardInfo.getBank_bgd_color())) {
                // Color.parseColor throws IllegalArgumentException for a string it can't read, for
                // example a name it doesn't know, and then all three areas fall back to blue_500
                // together.
                try {
                    StatusBarUtils.setColor(this, Color.parseColor(bankCardInfo.getBank_bgd_color()), 0);
                    mToolbar.setBackgroundColor(Color.parseColor(bankCardInfo.getBank_bgd_color()));
                    mFlBankCardInfo.setBackgroundColor(Color.parseColor(bankCardInfo.getBank_bgd_color()));
                } catch (IllegalArgumentException e) {
                    StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.blue_500), 0);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_500));
                    mFlBankCardInfo.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_500));
                }
            }

            GlideImageLoader.loadImageNoPlaceHolder(this, bankCardInfo.getBank_logo(), mIvBankLogo);
            GlideImageLoader.loadImageNoPlaceHolder(this, bankCardInfo.getCredit_card_bgdlogo(), mIvBankBgLogo);
            if (!TextUtils.isEmpty(bankCardInfo.getCredit_card_bankname())) {
                mTvBankName.setText(bankCardInfo.getCredit_card_bankname());
            }
            // Each text is only replaced when the value is non-empty, so a missing field keeps the
            // layout's default text.
            if (!TextUtils.isEmpty(bankCardInfo.getCreditCardNo())) {
                mTvCardEnd.setText(bankCardInfo.getCreditCardNo());
            }
            if (!TextUtils.isEmpty(bankCardInfo.getCredit_card_type())) {
                mTvBankType.setText(bankCardInfo.getCredit_card_type());
            }
            // The card type text uses the same colour as the header, with the same blue_500
            // fallback when parsing fails.
            if (!TextUtils.isEmpty(bankCardInfo.getBank_bgd_color())) {
                try {
                    mTvBankType.setTextColor(Color.parseColor(bankCardInfo.getBank_bgd_color()));
                } catch (IllegalArgumentException e) {
                    mTvBankType.setTextColor(ContextCompat.getColor(this, R.color.blue_500));
                }
            }
            if (!TextUtils.isEmpty(bankCardInfo.getEveryday_limit_amount())) {
                mTvAmountDaily.setText(bankCardInfo.getEveryday_limit_amount() + "");
            }
            if (!TextUtils.isEmpty(bankCardInfo.getSingle_limit_amount())) {
                mTvAmountEachLimit.setText(bankCardInfo.getSingle_limit_amount() + "");
            }
        }
        // Loaded last but needed by startUnbindFlow, which reads it to pick the verification
        // route.
        user = UserHelper.getInstance().getUser(this);
    }

    @Override
    public void onUnbindSuccess() {
        // The list is only told to remove the card when a real position came in; the screen closes
        // either way.
        if (bankCardPosition != -1) {
            //发送广播给到我的银行卡列表页面处理
            postBankCardResult(bankCardPosition);
        }
        finish();
    }

    @Override
    public void onUnbindComplete() {

    }

    @Override
    public void onUnbindFail(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String msg) {
        MessageDialog2.newInstance("", null, msg).setMargin(60).show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        // The old dialog is only dropped from the field here, and a new one is created and shown
        // every time.
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // Dismissing with state loss allowed avoids an exception when this runs after the
            // activity state was saved.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @OnClick(R.id.toolbar_more)
    public void toolbarMoreClick(View view) {
        // Only toolbar_more is bound to this handler, so the default branch just logs an
        // unexpected id.
        switch (view.getId()) {
            case R.id.toolbar_more:
                showUnbindDialog();
                break;
            default:
                Logger.e("---->toolbarMoreClick()-->view.getId():" + view.getId());
                break;
        }
    }

    private void showUnbindDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_unbind_bank_card, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        // Cancelable, so tapping outside or pressing back closes the sheet without unbinding.
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        dialog.show();
        TextView tvUnbind = dialogView.findViewById(R.id.tv_unbind_card);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before navigating so it isn't left open behind the
                // verification screen.
                dialog.cancel();
                startUnbindFlow();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * When hasSetTP is true the user is sent to enter the existing password; otherwise to the code
     * screen, flagged as coming from unbinding a card, with isFromSetting true.
     */
    private void startUnbindFlow() {
        (user.hasSetTP() ?//判断是否已设置过交易密码
                ARouter.getInstance().build("/Tft/newSetTpOldPwd").withString("activity_from", "activity_from_unbind") :
                ARouter.getInstance().build("/Tft/newSetTpGetCode").withString("activity_from_type",
                        "activity_from_unbind_card")
                        .withBoolean("isFromSetting", true)).navigation();
    }

    //验证结果，满足条件时请求解绑银行卡
    @Subscriber(tag = "event_tag_unbind_card", mode = ThreadMode.MAIN)
    public void verifyResult(Message message) {
        // Runs on the main thread for any message posted with this tag; only the two success codes
        // act.
        Logger.d("---->>verifyResult-->message.what:" + message.what);
        switch (message.what) {
            case EventBusTags.SETTING_EVENT_UNBIND_CARD_VERIFY_VC_SUCCESS:
            case EventBusTags.SETTING_EVENT_UNBIND_CARD_VERIFY_TP_SUCCESS:
                // Both a verified code and a verified password lead to the same unbind request,
                // keyed by the card's order id.
                mPresenter.unbindBankCard(bankCardInfo.getOrderId());
                break;
            default:
                break;
        }
    }

    private void postBankCardResult(int bankCardPosition) {
        // The position travels in obj as a boxed Integer, so the list receiver must read it back
        // as Integer under the tag "event_tag_my_bank_card".
        Message message = new Message();
        message.what = EventBusTags.SETTING_EVENT_MY_BANK_CARD_REMOVE_CARD;
        message.obj = bankCardPosition;
        EventBus.getDefault().post(message, "event_tag_my_bank_card");
    }
}
