/*
 * Shows the account balance with recharge and record buttons. initData disables recharge and
 * requests account info. showAccountInfo then stores and shows the balance and re-enables
 * recharge, so recharge only passes a loaded or event-set balance. Recharge opens the recharge
 * screen with that balance when the network is connected, otherwise it shows a short notice.
 * Event-bus messages on this screen's tag replace the stored balance with a new absolute amount.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.presenter.MyAccountPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/Tft/MyBalance")
public class MyBalanceActivity extends BaseActivity<MyAccountPresenter> implements AccountContract.MyAccountView {
    @BindView(R.id.tv_account_balance)
    TextView mTvAccountBalance;
    @BindView(R.id.btn_recharge)
    Button mBtnRecharge;
    @BindView(R.id.btn_record)
    Button mBtnRecord;

    /**
     * 0 until showAccountInfo or an update event sets it.
     */
    private int balance;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_balance;
    }

    private void showBalance(int amount) {
        mTvAccountBalance.setText("" + TFTUtils.parseAmount(amount) + "");
    }

    @Override
    public void showAccountInfo(MyAccountInfo data) {
        // Re-enables recharge now that a real balance is stored.
        mBtnRecharge.setClickable(true);

        balance = data.getAcountBalance();
        showBalance(data.getAcountBalance());
    }

    @Override
    public void showDealingStatus(BaseJson<Dealing> data) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerRechargeSuccessComponent.builder().appComponent(appComponent).activityModule2(new ActivityModule2(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Blocked until showAccountInfo runs, so recharge never sends the unloaded 0 balance.
        mBtnRecharge.setClickable(false);
        mPresenter.getAccountInfo();
    }

    @Override
    public void handleAccountInfo(BaseJson<MyAccountInfo> data) {

    }

    @Override
    public void showMessage(String messsage) {
        // Clears the balance text; after a failed first load, recharge stays unclickable because
        // showAccountInfo never ran.
        mTvAccountBalance.setText("");
        MessageDialog2.newInstance("", null, messsage).setMargin(60).show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.btn_recharge, R.id.btn_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // Checked on each tap; when offline the route is not opened and a short notice is
                // shown instead.
                if (NetworkUtils.isConnected())
                    ARouter.getInstance().build("/Tft/AccountRecharge").withInt("user_account_balance", balance).navigation();
                else
                    TUtils.showShort("系统服务好像在开小差，请稍后重试");
                break;
            case R.id.btn_record:
                ARouter.getInstance().build("/Tft/MyDealing").navigation();
                break;
            default:
                Logger.d((Object) ("default:" + view.getId()));
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_my_balance")
    public void updateBalance(Message msg) {
        switch (msg.what) {
            case EventBusTags.SETTING_EVENT_MY_BALANCE_UPDATE_BALANCE:
                // Unlike the delta on the account screen, obj here is the new total and must be an
                // Integer; for example, obj 2000 sets and shows 2000 whatever was there.
                int amount = (int) msg.obj;
                balance = amount;
                showBalance(amount);
                break;
            default:
                Logger.d((Object) ("default:" + msg.what));
        }
    }
}
