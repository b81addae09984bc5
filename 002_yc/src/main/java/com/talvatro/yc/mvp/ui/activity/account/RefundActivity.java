/*
 * Refunds one transaction to a bank card. initData takes the Dealing passed under "refundCheck",
 * shows its amount and builds a RefundParams from its online order number and amount. A card
 * chosen on the card list or newly bound arrives by event and adds the card order id. Confirming
 * shows the refund conditions, then the trading-password keypad or a prompt to set a password; the
 * finished password is MD5-hashed into the params and sent to the presenter. The presenter answers
 * through showDealing, which opens the refund detail and closes this screen, or through
 * handleRefundResult.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.di.component.DaggerActivityComponent3;
import com.talvatro.yc.di.module.ActivityModule3;
import com.talvatro.yc.mvp.contract.RefundContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.RefundParams;
import com.talvatro.yc.mvp.presenter.RefundPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.mvp.ui.widget.enterpassword.PasswordDialog;
import com.talvatro.yc.mvp.ui.widget.enterpassword.PasswordInputListener;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/Tft/refund")
public class RefundActivity extends BaseActivity<RefundPresenter> implements RefundContract.RefundView {
    @BindView(R.id.re_bank_card_img)
    ImageView reBankCardImg;//图片
    @BindView(R.id.re_bank_card_right_img)
    ImageView reBankCardRightImg;//右侧图片
    @BindView(R.id.re_bank_card_name)
    TextView reBankCardName;//银行卡名字
    @BindView(R.id.re_bank_card_type)
    TextView reBankCardType;//储蓄卡/信用卡
    @BindView(R.id.re_bank_card_have)
    RelativeLayout reBankCardHave;
    @BindView(R.id.re_bank_card_no)
    RelativeLayout reBankCardNo;
    @BindView(R.id.re_confirm)
    Button reConfirm;
    @BindView(R.id.refund_mBalance)
    TextView refundMBalance;
    @BindView(R.id.refund_service_charge)
    TextView refundServiceCharge;
    private User user;//用户信息
    PasswordDialog passwordDialog;


    /**
     * Starts as an empty object so the card-row click has something to read a card number from
     * before any card is chosen.
     */
    private BankCardInfo bankCardInfo = new BankCardInfo();

    /**
     * Built once in initData; later steps only set fields on it, so initData must run before any
     * card event or submit reaches this activity.
     */
    private RefundParams refundParams;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_refund;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read once here; goToBindCardOrAuth chooses between real-name auth and card binding from
        // this copy.
        user = UserManager.getInstance().getUser(this);
        // The dealing the account screen checked: the refund is of its amount, for its online order number
        Dealing refundCheck = (Dealing) getIntent().getSerializableExtra("refundCheck");
        // The intent must carry a Dealing under "refundCheck"; without one, refundCheck is null
        // and this line throws.
        refundParams = new RefundParams(null, refundCheck.getOnLineTN(), refundCheck.getAmount(), null, null);
        refundMBalance.setText(TFTUtils.parseAmount(refundCheck.getAmount()));
    }

    @Override
    public void showDealing(Dealing dealing) {
        // Closes the password keypad first, because the activity finishes right after navigating
        // to the detail screen.
        dismissPasswordInput();
        ARouter.getInstance().build("/Tft/refundDetail").withSerializable("refundDetail", dealing).navigation();
        finish();
    }

    /**
     * 操作是否成功
     *
     * @param baseJson
     */
    @Override
    public void handleRefundResult(BaseJson baseJson) {
        // Statuses 1 and 2 each get their own dialog and have the typed password cleared; any
        // other status only shows the server message. Example: status 2 leads to
        // showMessageDialog, status 3 to a MessageDialog2.
        if (baseJson.getStatus() == 1 || baseJson.getStatus() == 2) {
            showRefundResult(baseJson);
        } else {
            showMessage(baseJson.getMessage());
        }
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerActivityComponent3.builder().appComponent(appComponent).activityModule3(new ActivityModule3(this)).build().inject(this);

    }

    @Override
    public void showMessage(@NonNull String message) {

        MessageDialog2.newInstance("", null, message).setMargin(60).show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Receives the card picked in RefundBankCardActivity, which posts on this tag with this what
     * code and then finishes.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_refund")
    public void refundBankCard(Message msg) {
        Logger.d("---->>refundBankCard()-->message.what:" + msg.what);
        int what = msg.what;
        if (what == EventBusTags.SETTING_EVENT_REFUND_SELECT_BANK_CARD) {
            showBankCard((BankCardInfo) msg.obj);
        }
    }

    /**
     * Shares its tag with RefundBankCardActivity.addBankCard, so one newly bound card updates both
     * screens while both are alive.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_my_bank_card")
    public void addBankCard(Message msg) {
        Logger.d("---->>addBankCard()-->message.what:" + msg.what);
        int what = msg.what;
        if (what == EventBusTags.SETTING_EVENT_MY_BANK_CARD_ADD_CARD) {
            showBankCard((BankCardInfo) msg.obj);
        }
    }

    /** The card the refund goes to: the one chosen or just bound. */
    private void showBankCard(BankCardInfo card) {
        bankCardInfo = card;
        reBankCardName.setText(card.getCredit_card_bankname());
        reBankCardType.setText(card.getCredit_card_type());
        // The order id links the refund request to the chosen card; the name and type set above
        // are only displayed.
        refundParams.setBindBankCardOrderId(card.getOrderId());
    }

    /**
     * Listener for the refund-conditions dialog; the left button only closes it.
     */
    private ConfirmDialog3.ConfirmDialogListener dialogClickListener = new ConfirmDialog3.ConfirmDialogListener() {

        @Override
        public void onLeftClick(ConfirmDialog3 dialog) {
            dialog.dismiss();
        }

        // The right button continues. It re-reads the user instead of using the copy from
        // initData, so a trading password set after this screen opened is seen.
        @Override
        public void onRightClick(ConfirmDialog3 dialog) {

            //获取用户信息
            if (UserManager.getInstance().getUser(RefundActivity.this).hasSetTP()) {
                showPasswordInput();
            } else {

                //设置交易密码 提示弹窗
                showSetTpDialog();
            }
        }
    };


    /**
     * 弹出输入密码对话框
     */
    public void showPasswordInput() {
        // A new keypad on each call; the field keeps the latest one so dismissPasswordInput and
        // showRefundResult act on it.
        passwordDialog = new PasswordDialog(RefundActivity.this, null);
        passwordDialog.setInputListener(new PasswordInputListener() {
            @Override
            public void inputFinish(String passwordValue) {
                //填充操作流水bean,调用接口

                refundParams.setTradingPassword(Md5Util.encodeMd5(passwordValue));
                // Only the MD5 hash of the password is sent; the presenter's answer comes back
                // through showDealing or handleRefundResult.
                mPresenter.submitRefund(refundParams);
            }
        });
        passwordDialog.showAtLocation(reConfirm, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 关闭输入密码弹窗
     */
    public void dismissPasswordInput() {
        // Does nothing when no keypad has been shown yet or the keypad is already closed.
        if (null != passwordDialog) {
            if (passwordDialog.isShowing())
                passwordDialog.dismiss();
        }
    }

    /**
     * 提示弹窗
     *
     * @param message
     */
    private void showMessageDialog(String message) {
        // The left button closes the password keypad; the right button has no action.
        ConfirmDialog3.newInstance(message)
                .setListener(new ConfirmDialog3.ConfirmDialogListener() {

                    @Override
                    public void onLeftClick(ConfirmDialog3 dialog) {
                        dismissPasswordInput();
                    }

                    @Override
                    public void onRightClick(ConfirmDialog3 dialog) {

                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 忘记密码弹窗
     *
     * @param message
     */
    private void showForgetTpDialog(String message) {
        // The left button clears the typed digits so the user can try again. The right button
        // opens the code-verification step marked as a forgotten password and closes the keypad.
        ConfirmDialog3.newInstance("", "", message)
                .setListener(new ConfirmDialog3.ConfirmDialogListener() {

                    @Override
                    public void onLeftClick(ConfirmDialog3 dialog) {
                        passwordDialog.clearPassword();
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(ConfirmDialog3 dialog) {
                        Postcard card = ARouter.getInstance().build("/Tft/newSetTpGetCode");
                        card.withString("activity_from_type", "activity_from_forget_tp");
                        card.navigation();
                        dismissPasswordInput();
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * 设置交易密码弹窗
     */
    private void showSetTpDialog() {
        // Here the left button opens password setup marked as a first setup without closing this
        // dialog; the right button closes it.
        ConfirmDialog3.newInstance("", "", "").setListener(new ConfirmDialog3.ConfirmDialogListener() {

            @Override
            public void onLeftClick(ConfirmDialog3 dialog) {
                ARouter.getInstance().build("/Tft/newSetTpGetCode")
                        .withString("activity_from_type",
                                "activity_from_set_tp")
                        .navigation();
            }

            @Override
            public void onRightClick(ConfirmDialog3 dialog) {
                dialog.dismiss();
            }
        })
                .show(getSupportFragmentManager());
    }

    /**
     * 处理交易结果
     *
     * @param baseJson
     */
    public void showRefundResult(BaseJson baseJson) {
        // Needs passwordDialog to be set; in this flow it always is, since submitRefund is only
        // called from the keypad's input listener.
        passwordDialog.clearPassword();
        if (baseJson.getStatus() == 1) {
            showForgetTpDialog(baseJson.getMessage());

        } else if (baseJson.getStatus() == 2) {

            showMessageDialog(baseJson.getMessage());
        }
    }

    /**
     * 跳转绑定银行卡界面
     */
    private void goToBindCardOrAuth() {
        //未实名
        Postcard postcard = !(null != user && user.hasRealNameComplected()) ?
                ARouter.getInstance().build("/Tft/RealNameAuth").withInt("isFromBankCard", 1234)
                :
                ARouter.getInstance().build("/Tft/bindBankCard");

        // A missing user counts as not verified, so it opens real-name auth with the
        // isFromBankCard extra; only a verified user goes straight to card binding.
        postcard.navigation();
    }

    //我的银行卡点击跳转
    @OnClick({R.id.re_bank_card_have, R.id.re_bank_card_no, R.id.re_confirm,
            R.id.toolbar_more})
    public void refundOnClick(View view) {

        // One handler for four views, told apart by view id.
        switch (view.getId()) {
            case R.id.re_confirm:

                // Shows the refund conditions; only its right button goes on to the password step,
                // through dialogClickListener.
                ConfirmDialog3.newInstance(getString(R.string.cancel),
                        getString(R.string.continue_refund),
                        getString(R.string.refund_condition),
                        true).setListener(dialogClickListener)
                        .show(getSupportFragmentManager());

                break;
            case R.id.toolbar_more:
                // Opens the agreement page in the in-app web screen, at the configured base URL
                // plus a fixed path.
                ARouter.getInstance().build("/Tft/Web").withString("web_view_url", com.talvatro.yc.app.GlobalConfiguration.baseUrl() + "YC_APKP//viewModel/tftAgreement?agreementType=3").navigation();

                break;
            case R.id.re_bank_card_have:
                // Passes the current card number so the list can highlight that card; before any
                // selection, it is read from the empty initial BankCardInfo.
                ARouter.getInstance().build("/Tft/refundBankCard").withString("cardNo", bankCardInfo.getCreditCardNo()).navigation();
                break;
            case R.id.re_bank_card_no:
                //绑定银行卡
                goToBindCardOrAuth();

                break;
        }
    }
}
