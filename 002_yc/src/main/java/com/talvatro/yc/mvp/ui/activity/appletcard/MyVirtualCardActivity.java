/*
 * Shows the actions for one virtual card. Orders and recharge each open their own screen with the
 * card info passed along; delete only shows a toast. The card arrives as a Serializable intent
 * extra, and the SIM ICCID is read at start. Loading uses a NiceDialog that each showLoading
 * rebuilds, so hideLoading dismisses whichever dialog was built last. The activity also listens on
 * the event bus for a card-info update tag.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.SystemUtils;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.di.component.DaggerActivityComponent8;
import com.talvatro.yc.di.module.CardNumberRechargeModule;
import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.talvatro.yc.mvp.model.entity.CardInfoPOJO;
import com.talvatro.yc.mvp.presenter.MyVirtualCardPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.BaseNiceDialog;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的虚拟卡
 */
@Route(path = "/Main/MyVirtualCard")
public class MyVirtualCardActivity extends BaseActivity<MyVirtualCardPresenter>
        implements CardNumberRechargeContract.MyVirtualCardView {

    /**
     * 卡的相关信息，通过 Intent 传入
     */
    CardInfoPOJO cardInfo;
    /**
     * All three layouts route their taps into click.
     */
    @BindView(R.id.ll_orders)
    LinearLayout mLlOrders;
    @BindView(R.id.ll_recharge)
    LinearLayout mLlRecharge;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    /**
     * The SIM card's ICCID, read once in initData.
     */
    private String iccid;
    /**
     * Replaced by each createLoadingDialog call and cleared in onDestroy.
     */
    private BaseNiceDialog loadingDialog;

    // 页面布局
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_virtual_card;
    }

    // 注入依赖
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerActivityComponent8.builder()
                .appComponent(appComponent)
                .cardNumberRechargeModule(new CardNumberRechargeModule(this))
                .build()
                .inject(this);
    }

    // 初始化数据
    @Override
    public void initData(Bundle savedInstanceState) {
        // Builds a loading dialog up front, so loadingDialog is non-null before any showLoading
        // call.
        createLoadingDialog(null);
        Bundle extras = getIntent().getExtras();
        // A missing extras Bundle leaves cardInfo null, the same as an absent key. Both cases only
        // log an error, and the screen carries on.
        cardInfo = extras != null
                ? (CardInfoPOJO) extras.getSerializable("final_main_activity_card_info")
                : null;
        if (null != cardInfo) {
            Logger.d("cardInfo:" + cardInfo.toString());
        } else {
            Logger.e("cardInfo is null");
        }
        iccid = SystemUtils.getICCID(MyVirtualCardActivity.this);
    }

    // 显示提示信息
    @Override
    public void showMessage(String message) {
        MessageDialog2.newInstance("",
                null,
                message)
                .a(60)
                .a(getSupportFragmentManager());
    }

    private void createLoadingDialog(ViewConvertListener listener) {
        // With a listener, the dialog's views can be adjusted through the convert callback.
        // Without one, the dialog just uses the loading layout.
        if (null != listener) {
            loadingDialog = com.othershe.nicedialog.NiceDialog.init()
                    .setLayoutId(R.layout.dialog_loading)
                    .setConvertListener(listener);
        } else {
            loadingDialog = com.othershe.nicedialog.NiceDialog.init().setLayoutId(R.layout.dialog_loading);
        }
    }

    /**
     * 订单、充值：跳转到对应页面；删除：仅提示
     *
     * @param view 被点击的视图
     */
    @OnClick({R.id.ll_orders, R.id.ll_recharge, R.id.ll_delete})
    public void click(View view) {
        // The bundle is built before the switch, so every click, delete included, carries cardInfo
        // (possibly null). The virtual card info screen reads it back under this same key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("my_virtual_card_activity_card_info", cardInfo);
        switch (view.getId()) {

            case R.id.ll_orders:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/Tft/VirtualCardInfo")
                        .with(bundle)
                        .navigation();
                break;
            case R.id.ll_recharge:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/Tft/VirtualCardRecharge")
                        .with(bundle)
                        .navigation();
                break;
            case R.id.ll_delete:
                TUtils.showShort("");
                break;
        }
    }

    // 显示加载框
    @Override
    public void showLoading() {
        // Each call builds a new dialog, 200 by 200, with half dimming behind it.
        createLoadingDialog(null);
        loadingDialog
                .setWidth(200)
                .setHeight(200)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    // 隐藏加载框
    @Override
    public void hideLoading() {
        // Dismisses only the dialog built by the latest createLoadingDialog call.
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the dialog reference once the activity is destroyed.
        loadingDialog = null;
    }

    /**
     * Called on the main thread for posts with this tag; the message's what field selects the
     * action.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_my_virtual_card")
    public void updateCardInfo(Message message) {
        switch (message.what) {
            case EventBusTags.SETTING_EVENT_VIRTUAL_CARD_INFO_UPDATE_INFO:
                refreshCardInfo();
                // 继续执行 default 分支，同样打印日志
            default:
                Logger.d("default:" + message.what);
                break;
        }
    }

    private void refreshCardInfo() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
