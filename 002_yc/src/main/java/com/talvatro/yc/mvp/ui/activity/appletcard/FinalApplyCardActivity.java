/*
 * Handles the last step of opening a card. A tap on the apply button runs an eligibility check;
 * when the check passes, the screen shows a loading dialog and logs the start of the card-info
 * flow. The back icon closes the screen. The check tests three conditions in order (SIM ready, NFC
 * supported, operator supported), and a failure at any step shows a message dialog instead.
 * Dependencies come from a Dagger component built with this activity as the view; initView
 * supplies the layout, and initData sets the title and reads the stored user.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PhoneUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.LogToFileUtils;
import com.talvatro.yc.app.utils.SystemUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.di.component.DaggerNetPointComponent;
import com.talvatro.yc.di.module.NetPointModule;
import com.talvatro.yc.mvp.contract.NetPointContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.entity.News;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.HomePresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Timer;

/**
 * 最终开卡界面
 */

@Route(path = "/Tft/finalApplyCard")
public class FinalApplyCardActivity extends BaseActivity<HomePresenter>
        implements
        NetPointContract.FinalApplyCardView,
        ConfirmDialog.ConfirmListener {

    /**
     * Taps on both bound views are routed into btnClick.
     */
    @BindView(R.id.btn_apply_card)
    Button mBtnApply;
    @BindView(R.id.iv_go)
    ImageView mIvGo;

    /**
     * Each showMessage call replaces this with a new dialog instance.
     */
    MessageDialog messageDialog;
    LoadingDialog loadingDialog;
    private String cardNumber = "";
    /*当前账户信息*/
    private User user;
    /**
     * Defaults to the TFTUtils telecom constant.
     */
    private String operatorId = TFTUtils.TELECOMSPID;

    // 页面布局
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_final_apply_card;
    }

    // 注入依赖
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // The module is given this activity as its view argument before the component injects the
        // presenter into it.
        DaggerNetPointComponent.builder()
                .appComponent(appComponent)
                .netPointModule(new NetPointModule(this))
                .build()
                .inject(this);
    }

    /**
     * onCancel cancels this only when it has been set.
     */
    Timer timer;

    // 初始化数据
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_sim_tft_card);
        // If UserManager returns null, user stays null, and the check below guards that case.
        user = UserManager.getInstance().getUser(FinalApplyCardActivity.this);
        if (user != null) {
        }
    }



    /**
     * 开卡资质的校验
     */
    private void checkCardEligibility() {
        //1.先判断手机上是否插了SIM卡
        boolean hasSimCard = PhoneUtils.isSimCardReady();
        // The checks are nested, so they stop at the first condition that fails. For example, on a
        // phone with no SIM the NFC and operator checks never run.
        if (hasSimCard) {
            //2.再判断手机是否支持NFC
            boolean isPhoneSupportNfc = TFTUtils.isNFCSupport(getPackageManager());
            if (isPhoneSupportNfc) {
                //3.校验SIM卡的运营商是否支持
                boolean isSupport = TFTUtils.isSupportOperator();
                // The flow moves on only when all three conditions pass. An unsupported operator
                // gets its own message.
                if (isSupport) {
                    //这里写申请的流程
                    startCardInfoFlow();
                } else {
                    showMessage("暂不支持移动开卡");
                }
            } else {
                showMessage("");
            }
        } else {
            showMessage("");
        }
    }


    /**
     * 开始查询卡片信息的流程
     */
    private void startCardInfoFlow() {
        // This method shows the loading dialog but does not hide it. Whoever ends the flow has to
        // call hideLoading.
        showLoading();
        Logger.d("");
        LogToFileUtils.write("getCardInfoForInitCardInfo-->");
    }

    @OnClick({R.id.btn_apply_card, R.id.iv_go})
    public void btnClick(View view) {
        // Dispatches on the clicked view's id. Any id other than the two bound ones is only
        // logged.
        switch (view.getId()) {
            case R.id.iv_go:
                finish();
                break;
            case R.id.btn_apply_card:
                checkCardEligibility();
                break;
            default:
                Logger.d("-->default:" + view.getId());
                break;

        }
    }


    // 显示加载框
    @Override
    public void showLoading() {
        // Every call creates a fresh LoadingDialog, and the previous one is only un-referenced
        // here. hideLoading therefore acts on the latest dialog.
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog();
        loadingDialog.a(getSupportFragmentManager());
    }

    // 隐藏加载框
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity state has
            // been saved, where a plain dismiss would throw.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    // 显示提示信息
    @Override
    public void showMessage(String message) {
        if (messageDialog != null) {
            messageDialog = null;
        }
        // Each message gets a new dialog built from the message text.
        messageDialog = MessageDialog.newInstance(message);
        messageDialog.a(getSupportFragmentManager());
    }

    /**
     * These view callbacks from the contract have no effect on this screen.
     */
    @Override
    public void showNews(News news) {

    }

    @Override
    public void showNewsList(List<News> news) {

    }

    @Override
    public void showBanners(List<Banner> banners) {

    }

    /**
     * Handles a message dialog's three buttons; only the neutral button does anything.
     */
    private MessageDialog.MessageDialogListener dialogClickListener = new MessageDialog.MessageDialogListener() {
        @Override
        public void onPositiveClick() {
        }

        @Override
        public void onNegativeClick() {
        }

        @Override
        public void onNeutralClick() {
            // 本机手机型号
            String systemModel = SystemUtils.getSystemModel();
            // Opens the in-app web route with a phone-check URL. The URL is the configured base
            // URL plus the device model as the phoneCode query value; for a model X it ends in
            // checkPhone?phoneCode=X.
            ARouter.getInstance()
                    .build("/Tft/Web")
                    .withString("web_view_url", com.talvatro.yc.app.GlobalConfiguration.baseUrl() + "YC_APKP/appModule/checkPhone?phoneCode=" + systemModel)
                    .navigation();
        }
    };


    @Override
    public void onConfirm() {
    }

    /**
     * 取消计时
     */
    @Override
    public void onCancel() {
        // The check covers the case where no timer has been started.
        if (timer != null) {
            timer.cancel();
        }
    }
}
