/*
 * Hosts the main screen: three fragments in a view pager with swiping turned off, switched through
 * a bottom bar, plus a red dot that event bus messages show or hide. initData registers a
 * push-message receiver, loads the stored user, styles the bottom bar, builds the fragments and
 * the pager, and forwards any NFC tag in the launching intent to the card info screen. Push
 * messages that arrive while the screen lives are shown through showMessage. The event bus
 * subscriber replaces or clears the cached user and toggles the dot. Two back presses within two
 * seconds close the screen.
 */
package com.talvatro.yc.mvp.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.ToastUtils;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerActivityComponent6;
import com.talvatro.yc.di.module.ActivityModule7;
import com.talvatro.yc.app.jpush.JPushReceiverManager;
import com.talvatro.yc.app.jpush.JPushUtils;
import com.talvatro.yc.app.utils.StatusBarUtils;
import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.PCPresenter;
import com.talvatro.yc.mvp.ui.activity.appletcard.EntityCardInfoActivity;
import com.talvatro.yc.mvp.ui.fragment.FinalMyFragment;
import com.talvatro.yc.mvp.ui.fragment.NetPointFragment;
import com.talvatro.yc.mvp.ui.fragment.NewHomeFragment;
import com.talvatro.yc.mvp.ui.widget.NoScrollViewPager;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.mvp.ui.widget.dialog.PromptDialog;
import com.talvatro.yc.app.EventBusTags;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registered under the path "/Tft/Main" so ARouter can open it by that path.
 */
@Route(path = "/Tft/Main")
public class FinalFinalMainActivity extends BaseCardActivity<PCPresenter> implements BasicInfoContract.PCView {
    @BindView(R.id.bbi_home)
    BottomBarItem mBottomBarItemHome;
    @BindView(R.id.bbi_net_point)
    BottomBarItem mBottomBarItemNetPoint;
    @BindView(R.id.bbi_my)
    BottomBarItem mBottomBarItemMy;
    @BindView(R.id.redcircle)
    View redcircle;
    /**
     * Created once by showLoginDialog and reused on later calls.
     */
    PromptDialog promptDialog;
    LoadingDialog loadingDialog;

    private NoScrollViewPager viewPager;
    /**
     * List order sets the page positions: NewHomeFragment at 0, NetPointFragment at 1,
     * FinalMyFragment at 2. MainPagerAdapter reads this list directly.
     */
    private List<com.jess.arms.base.BaseFragment> fragments = new ArrayList<>();
    private BottomBarLayout bottomBarLayout;
    /**
     * Set from UserManager in initData, then replaced or cleared by setUser events.
     */
    private User user;
    private JPushReceiver jpushReceiver;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Registering with the event bus is what lets setUser receive messages tagged for this
        // screen.
        EventBus.getDefault().register(this);
        StatusBarUtils.setTranslucentForImageView(this, null);
        return R.layout.activity_final_final_main;
    }

    @Override
    protected void startCardInfo(Intent nfcIntent) {
        startCardInfo2(nfcIntent);
    }

    private void startCardInfo2(Intent nfcIntent) {
        Intent intent = new Intent(this, EntityCardInfoActivity.class);
        intent.putExtra("nfcIntent", nfcIntent);//nfc Intent
        startActivity(intent);
    }

    //处理NFC
    private void handleNfcIntent() {
        // Acts only when the launching intent carries an NFC tag. The tag is copied into a new,
        // otherwise empty intent, so the card info screen receives the tag without the rest of the
        // launch intent.
        Tag systemTag = getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (systemTag != null) {
            Logger.t(a).e("=====system intent:");
            Intent sysIntent = new Intent();
            sysIntent.putExtra(NfcAdapter.EXTRA_TAG, systemTag);
            startCardInfo2(sysIntent);
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * hint.
     */
    private long lastBackPressTime;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerActivityComponent6
                .builder()
                .appComponent(appComponent)
                .activityModule7(new ActivityModule7(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Each call shows a new dialog; the left button dismisses it, and the right button has no
        // action.
        ConfirmDialog3.newInstance(message)
                .setListener(new ConfirmDialog3.ConfirmDialogListener() {
                    @Override
                    public void onLeftClick(ConfirmDialog3 dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(ConfirmDialog3 dialog) {
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * 展示登录窗口
     *
     * @param message
     */
    public void showLoginDialog(String message) {
        // The dialog is built once. Later calls return early while it is attached to this
        // activity, so repeated calls do not stack copies; otherwise the same instance is shown
        // again. Confirming opens the "/Tft/newLogin" route.
        if (promptDialog == null) {
            promptDialog = PromptDialog.newInstance("提示", message, false);
            promptDialog.setListener(new MessageDialog2.ConfirmDialogListener() {
                @Override
                public void onConfirmDialog() {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/Tft/newLogin")
                            .navigation();
                }
            });
            promptDialog.setMargin(60);
        } else if (promptDialog.getActivity() == this) {
            return;
        }
        promptDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        // Each call replaces the field with a new dialog, so hideLoading dismisses only the most
        // recent one.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back handling is replaced entirely by the double-press rule.
        exitOnDoubleBack();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the push receiver that initData registered and cancels any pending toast,
        // such as the exit hint.
        super.onDestroy();
        ToastUtils.cancel();
        JPushReceiverManager.getInstance(this).unregisterReceiver(jpushReceiver);
    }

    public void registerJPushReceiver() {
        jpushReceiver = new JPushReceiver();
        IntentFilter filter = new IntentFilter();
        // The receiver is registered through JPushReceiverManager with the highest system priority
        // for the single custom message action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        JPushReceiverManager.getInstance(this).registerReceiver(jpushReceiver, filter);
    }

    /**
     * 接收极光推送消息的广播
     */
    public class JPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("====>>JPush-->onReceive");
            try {
                // Only the custom action is handled. The message is always included, and extras
                // only when JPushUtils reports them non-empty; for example, message "hi" with no
                // extras shows "message : hi" followed by a newline.
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!JPushUtils.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    showMessage(showMsg.toString());
                }
            } catch (Exception e) {
                Logger.d("====>>JPush 接收消息异常");
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initBottomBar looks up viewPager and bottomBarLayout, which initViewPager
        // then uses, and initFragments must fill the list before the adapter reads it.
        registerJPushReceiver();
        loadUser();
        initBottomBar();//初始化底导
        initFragments();
        initViewPager();
        handleNfcIntent();
        SDKInitializer.initialize(getApplicationContext());//初始化百度地图SDK
    }

    private void loadUser() {
        user = UserManager.getInstance().getUser(this);
    }

    private void initBottomBar() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_content);
        viewPager.setScrollble(false);//取消左右滑动效果
        bottomBarLayout = (BottomBarLayout) findViewById(R.id.bbl);
        // One params object with a 10 px top margin is shared by all three bottom bar labels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 10;
        //行楷粗体子字额外处理
        TextView textView = (TextView) mBottomBarItemHome.findViewById(R.id.tv_text);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setLayoutParams(params);
        textView = (TextView) mBottomBarItemNetPoint.findViewById(R.id.tv_text);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setLayoutParams(params);
        textView = (TextView) mBottomBarItemMy.findViewById(R.id.tv_text);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setLayoutParams(params);
    }

    private void initFragments() {
        NewHomeFragment homeFragment = NewHomeFragment.newInstance();
        fragments.add(homeFragment);
        NetPointFragment fragment2 = NetPointFragment.newInstance();
        fragments.add(fragment2);
        FinalMyFragment meFragment = FinalMyFragment.newInstance();
        fragments.add(meFragment);
    }

    private void initViewPager() {
        // Three pages with an offscreen limit of 3 means none of the fragments is torn down when
        // switching tabs.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        //保持fragment状态
        viewPager.setOffscreenPageLimit(3);

        // Linking the bar to the pager makes a tapped item change the page; the selection listener
        // itself does nothing.
        bottomBarLayout.setViewPager(viewPager);
        bottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.c() {
            @Override
            public void a(BottomBarItem bottomBarItem, int position) {

            }
        });
    }

    private void exitOnDoubleBack() {
        // A press more than 2000 ms after the last recorded one only shows the hint and records
        // its own time, while a press within 2000 ms finishes. Presses at 5000 and 6500 ms close
        // the screen; presses at 5000 and 7500 ms show the hint twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showLong("再点就退出了...");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_final_final_main")
    public void setUser(Message message) {
        Logger.d("-->eventBusTags-->setUser-->message.what:" + message.what);
        switch (message.what) {
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_SAVE_USER://修改用户基本信息
                User user = (User) message.obj;
                this.user = user;
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_CLEAR_USER:
                this.user = null;
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_SET_RED_CIRCLE_VISIBLE:
                redcircle.setVisibility(View.VISIBLE);
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_SET_CIRCLE_GONE:
                // INVISIBLE hides the dot but keeps its space in the layout, unlike GONE.
                redcircle.setVisibility(View.INVISIBLE);
                break;
            default:
                Logger.d("default:" + message.what);
                break;
        }
    }

    @Override
    protected void onPause() {
        // The push SDK is told about the pause after the activity's own handling, and in onResume
        // about the resume after it.
        super.onPause();
        //JPush
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //JPush
        JPushInterface.onResume(this);
    }

    /**
     * Serves pages straight from the fragments list by position; the cast in getItem requires each
     * BaseFragment in the list to be a support Fragment.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

    /*不保存状态*/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
