/*
 * Shows the account balance and routes to the payment-password, recharge, refund and transaction
 * screens. initData reads the current user and asks the presenter for account info. That info
 * comes back through showAccountInfo, which stores and shows the balance, or handleAccountInfo,
 * which stores the account status and shows the balance. Tapping refund asks the presenter for the
 * dealing list, and showDealingStatus turns the returned status into either a navigation or a
 * dialog. Event-bus messages on this screen's tag add amounts to the stored balance or mark the
 * payment password as set.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.app.utils.StatusBarUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.presenter.MyAccountPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/Tft/FinalMyAccount")
public class MyAccountFinalActivity extends BaseActivity<MyAccountPresenter> implements AccountContract.MyAccountView {
    @BindView(R.id.iv_tft_pay_account_bg)
    ImageView mIvTftPayAccountBg;
    @BindView(R.id.tv_tft_account_balance)
    TextView mTvTftAccountBalance;
    @BindView(R.id.ll_set_tft_payment_pwd)
    LinearLayout llSetTftPaymentPwd;
    @BindView(R.id.tv_tft_account_recharge)
    TextView mTvTftAccountRecharge;
    @BindView(R.id.tv_tft_account_refund)
    TextView mTvTftAccountRefund;
    @BindView(R.id.ll_recharge_refund)
    LinearLayout mLlRechargeRefund;
    @BindView(R.id.tv_can_not_refund)
    TextView mTvCanNotRefund;
    /**
     * Created afresh in showLoading and dismissed in hideLoading; null until the first
     * showLoading.
     */
    LoadingDialog loadingDialog;

    /**
     * Last refund record received with status 4.
     */
    private Dealing dealing;
    /**
     * -1 means no balance has come through showAccountInfo yet; updateBalance ignores deltas until
     * then so they are not added to -1.
     */
    private int balance = -1;
    /**
     * Status from handleAccountInfo, handed to the recharge screen; 0 until that callback runs.
     */
    private int accountStatus;
    /**
     * Loaded once in initData and may be null; the checks below treat null as not certified and as
     * having no payment password.
     */
    private User currentUser;

    private void showBalance(int amount) {
        mTvTftAccountBalance.setText(TFTUtils.parseAmount(amount));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentForImageView(this, null);
        return R.layout.activity_final_my_account;
    }

    @Override
    public void showAccountInfo(MyAccountInfo data) {
        // Only this callback sets balance, so updateBalance can apply deltas only after it has
        // run.
        balance = data.getAcountBalance();
        showBalance(balance);
    }

    @Override
    public void showDealingStatus(BaseJson<Dealing> data) {
        // Each handled status either navigates and returns before the final show, or leaves a
        // dialog in the local to be shown; status 3 and unknown values do nothing.
        int status = data.getStatus();
        ConfirmDialog3 dialog;
        String message;
        switch (status) {
            case 0:
                // Status 0 is the refund path: an unknown or not fully verified user is asked to
                // certify first, otherwise the refund screen opens with the server payload.
                if (currentUser == null || !currentUser.hasRealNameComplected()) {
                    dialog = ConfirmDialog3.newInstance(getString(R.string.to_the_certification), getString(R.string.cancel), getString(R.string.need_certification))
                            .setListener(certificationListener);
                } else {
                    ARouter.getInstance().build("/Tft/refund").withSerializable("refundCheck", data.getData()).navigation();
                    return;
                }
                break;
            case 1:
                // The server message is preferred; an absent or empty one falls back to the
                // generic abnormal-account text.
                if (data.getMessage() == null || data.getMessage().isEmpty())
                    message = getString(R.string.abnormal_account);
                else
                    message = data.getMessage();
                dialog = ConfirmDialog3.newInstance(message);
                break;
            case 2:
                dialog = ConfirmDialog3.newInstance(getString(R.string.to_the_certification), getString(R.string.cancel), getString(R.string.need_certification))
                        .setListener(certificationListener);
                break;
            case 4:
                dealing = data.getData();
                // Status 4 opens the refund detail when a record came back; without one an
                // exception dialog is shown instead.
                if (dealing != null) {
                    ARouter.getInstance().build("/Tft/refundDetail").withSerializable("refundDetail", dealing).navigation();
                    return;
                } else
                    dialog = ConfirmDialog3.newInstance(getString(R.string.indent_Exception));
                break;
            case 5:
                dialog = ConfirmDialog3.newInstance(getString(R.string.balance100));
                break;
            default:
                return;
        }
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRechargeSuccessComponent.builder().appComponent(appComponent).activityModule2(new ActivityModule2(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        currentUser = UserManager.getInstance().getUser(this);
        mPresenter.getAccountInfo();
    }

    @Override
    public void handleAccountInfo(BaseJson<MyAccountInfo> data) {
        // Sets the status used by recharge but, unlike showAccountInfo, not the stored balance; a
        // null data payload throws here.
        accountStatus = data.getStatus();
        showBalance(data.getData().getAcountBalance());
    }

    @Override
    public void showMessage(String messsage) {
        // Clears the balance text so a failed load does not leave a stale amount, then shows the
        // message in a dialog.
        mTvTftAccountBalance.setText("");
        MessageDialog2.newInstance("", null, messsage).setMargin(60).show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        // The old reference is replaced, not dismissed; hideLoading acts only on the newest
        // dialog.
        if (loadingDialog != null)
            loadingDialog = null;

        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        // Assumes showLoading ran first; with no dialog yet this throws NullPointerException.
        loadingDialog.dismiss();
    }

    @OnClick({R.id.ll_set_tft_payment_pwd, R.id.tv_tft_account_recharge, R.id.tv_tft_account_refund, R.id.toolbar_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_set_tft_payment_pwd:
                // Users without a payment password, or an unknown user, start the set-password
                // flow; the rest see the reminder screen.
                if (currentUser == null || !currentUser.hasSetTP()) {
                    ARouter.getInstance().build("/Tft/newSetTpGetCode").withString("activity_from_type", "activity_from_set_tp").navigation();
                }else{
                    ARouter.getInstance().build("/Tft/newSetTpRemind").navigation();
                }
                break;

            case R.id.tv_tft_account_recharge:
                // Passes accountStatus, which is still 0 if handleAccountInfo has not run.
                ARouter.getInstance().build("/Tft/AccountRecharge").withInt("accountStatus", accountStatus).navigation();
                break;
            case R.id.tv_tft_account_refund:
                // The answer arrives in showDealingStatus.
                mPresenter.getDealingList();
                break;
            case R.id.toolbar_more:
                ARouter.getInstance().build("/Tft/accountDealing").navigation();
                break;
            default:
                Logger.d((Object) ("default:" + view.getId()));
                break;
        }
    }

    /**
     * Left opens real-name verification and leaves the dialog up; right dismisses it.
     */
    private ConfirmDialog3.ConfirmDialogListener certificationListener = new ConfirmDialog3.ConfirmDialogListener() {
        @Override
        public void onLeftClick(ConfirmDialog3 dialog) {
            ARouter.getInstance().build("/Tft/RealNameAuth").navigation();
        }

        @Override
        public void onRightClick(ConfirmDialog3 dialog) {
            dialog.dismiss();
        }
    };

    /**
     * Left does nothing; right dismisses the dialog.
     */
    private ConfirmDialog3.ConfirmDialogListener dismissListener = new ConfirmDialog3.ConfirmDialogListener() {
        @Override
        public void onLeftClick(ConfirmDialog3 dialog) {

        }

        @Override
        public void onRightClick(ConfirmDialog3 dialog) {
            dialog.dismiss();
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_final_my_account")
    public void updateBalance(Message msg) {
        switch (msg.what) {
            case EventBusTags.SETTING_EVENT_FINAL_MY_ACCOUNT_UPDATE_BALANCE:
                if (balance != -1) {
                    // msg.obj must be an Integer and is a change to the total; for example,
                    // balance 1000 and obj 500 show 1500.
                    int amount = (int) msg.obj;
                    balance += amount;
                    showBalance(balance);
                }
                break;
            case EventBusTags.SETTING_EVENT_FINAL_MY_ACCOUNT_UPDATE_SET_TP:
                // Updates only the cached user, so the next tap on the payment-password row goes
                // to the reminder screen.
                if (currentUser != null)
                    currentUser.setHasTP(1);
                break;
            default:
                Logger.d((Object) ("default:" + msg.what));
                break;
        }
    }
}
