/*
 * Drives the app's home screen: it inflates the layout, fills a three-column grid of feature
 * tiles, shows a welcome line built from the hour of day and the signed-in user, and asks
 * HomePresenter for banners and news, which come back through showBanners and showNewsList. Taps
 * on tiles, banners, news items and the bound shortcut views become ARouter navigations, and some
 * of them go to the login route when no user is held. The user field is shared state: initData
 * loads it, EventBus messages replace it, and each change repaints the welcome text. initData
 * registers with EventBus and onDestroy unregisters, so the two calls must stay paired.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerNetPointComponent;
import com.talvatro.yc.di.module.NetPointModule;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.app.utils.GlideBannerImageLoader;
import com.talvatro.yc.app.utils.SdcardUtils;
import com.talvatro.yc.app.utils.StringUtil;
import com.talvatro.yc.app.utils.SystemUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.NetPointContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.model.entity.News;
import com.talvatro.yc.mvp.model.entity.TFTCore;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.request.UploadDevicesInfosParams;
import com.talvatro.yc.mvp.presenter.HomePresenter;
import com.talvatro.yc.mvp.ui.adapter.HomeCoreAdapter;
import com.talvatro.yc.mvp.ui.widget.dialog.DialogUtils;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.base.DefaultAdapter;
import com.orhanobut.logger.Logger;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * app 主页，新版
 */
public class NewHomeFragment extends BaseFragment<HomePresenter> implements NetPointContract.FinalApplyCardView, DefaultAdapter.OnRecyclerViewItemClickListener, OnBannerListener {
    /**
     * The four bound views are assigned by NewHomeFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind.
     */
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeview;
    @BindView(R.id.banner)
    com.youth.banner.Banner mBanner;
    @BindView(R.id.rv_core)
    RecyclerView mRvCore;
    @BindView(R.id.tv_welcome_new_home)
    TextView mTvWelcomeNewHome;

    private HomeCoreAdapter adapter;
    /**
     * Tile icons are paired with R.array.tft_core_titles by index; initCoreGrid reads coreIcons[i]
     * for every title, so this array needs at least as many entries as the title array or it
     * throws ArrayIndexOutOfBoundsException.
     */
    private int[] coreIcons = {R.drawable.icon_home_bus, R.drawable.icon_home_car, R.drawable.icon_home_purchase
            , R.drawable.icon_cz, R.drawable.icon_msg_notice,
            R.drawable.icon_qiye};
    private String[] coreTitles;
    /**
     * Holds the last list passed to showBanners; OnBannerClick reads it by position, and it stays
     * null until the first result arrives.
     */
    private List<Banner> banners;
    private final String emptyPath;
    private boolean initialized = true;
    /**
     * Kept so the marquee click listener can map a tapped position back to its news URL; the
     * marquee strings are built in the same order, so indices match.
     */
    private List<News> newsList;
    /**
     * Null means signed out: navigateOrLogin then sends the user to login, and the welcome line
     * carries no name.
     */
    private User user;

    public NewHomeFragment() {
        emptyPath = "";
    }

    public static NewHomeFragment newInstance() {
        return new NewHomeFragment();
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Until this registration, setUser and uploadDeviceInfo receive no messages; onDestroy
        // removes it.
        EventBus.getDefault().register(this);
        // The user is loaded before updateWelcomeText so the first paint already reflects the
        // stored user.
        user = UserManager.getInstance().getUser(getActivity());
        updateWelcomeText();
        initCoreGrid();
        // mPresenter comes from the Dagger injection in setupFragmentComponent; results return
        // through showBanners and showNewsList.
        mPresenter.fetchBanners();
        mPresenter.fetchNews();
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with this fragment as the view for NetPointModule and injects the
        // fields the fragment uses, including mPresenter.
        DaggerNetPointComponent.builder().appComponent(appComponent).netPointModule(new NetPointModule(this)).build().inject(this);
    }

    @Override
    public void setData(Object message) {

    }

    /**
     * Routes a tapped tile by coreType: cases 0, 2 and 4 use ARouterUtils.startActivityLoginOn,
     * case 1 uses ARouterUtils.startActivity, case 3 checks the locally held user through
     * navigateOrLogin, and case 5 shows a dialog instead of navigating; other values do nothing.
     */
    @Override
    public void a(View view, int position, Object item, int coreType) {
        switch (coreType) {
            case 0:
                ARouterUtils.startActivityLoginOn("/Tft/busInquiriesNearBy");
                break;
            case 1:
                ARouterUtils.startActivity("/Tft/rentCarOnline");
                break;
            case 2:
                ARouterUtils.startActivityLoginOn("/Tft/stuCard");
                break;
            case 3:
                navigateOrLogin("/Tft/phoneRecharge");
                break;
            case 4:
                ARouterUtils.startActivityLoginOn("/Tft/MyMessage");
                break;
            case 5:
                DialogUtils.showDialog((AppCompatActivity) getActivity(), "");
                break;
            default:
                break;
        }
    }

    @Override
    public void showNews(News news) {

    }

    /**
     * Builds one two-line marquee entry per news item: the title, then the publish time. A title
     * longer than 16 characters is cut to its first 16 plus "...", so a 20-character title becomes
     * 16 characters and "..."; getNewsTitle must not return null, since length() is called on it.
     */
    @Override
    public void showNewsList(List<News> newsList) {
        this.newsList = newsList;
        List<String> newsListStr = new ArrayList<>();
        for (News news : this.newsList) {
            String newsTitle = news.getNewsTitle();
            if (newsTitle.length() > 16) {
                newsTitle = newsTitle.substring(0, 16) + "...";
            }
            newsListStr.add(newsTitle + "\n" + news.getNewsPublishTime());
        }
        mMarqueeview.a(newsListStr);
        mMarqueeview.setOnItemClickListener(new MarqueeView.a_2() {
            // Reads NewHomeFragment.this.newsList rather than a captured copy, so after a later
            // showNewsList call a tap resolves against the newest list.
            @Override
            public void a(int position, TextView textView) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/Web")
                        .withString("web_view_url", NewHomeFragment.this.newsList.get(position).getNewsUrl()).navigation();
            }
        });
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // An empty list hides the banner view, but the view is still given the list and started; a
        // null list throws at size().
        mBanner.setVisibility(banners.size() == 0 ? View.GONE : View.VISIBLE);
        this.banners = banners;
        mBanner.setImages(banners);
        mBanner.setImageLoader(new GlideBannerImageLoader());
        // Registers this fragment so banner taps reach OnBannerClick.
        mBanner.setOnBannerListener(this);
        mBanner.start();
    }

    @Override
    public void showMessage(@NonNull String message) {
        MessageDialog2.newInstance("", null, message).setMargin(60).show(getActivity().getSupportFragmentManager());
    }

    /**
     * Any dialog still held is dismissed before a new one is created, so the field always refers
     * to the most recent dialog; dismissAllowingStateLoss avoids the exception a normal dismiss
     * throws after the state has been saved.
     */
    @Override
    public void showLoading() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        dialog = new LoadingDialog();
        dialog.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 轮播图的点击事件
     */
    @Override
    public void OnBannerClick(int position) {
        if (banners != null && banners.size() > 0) {
            String bannerUrl = banners.get(position).getBannerUrl();
            if (!TextUtils.isEmpty(bannerUrl)) {
                if (StringUtil.isCompleteUrl(bannerUrl)) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/Web")
                            .withString("web_view_url", bannerUrl).navigation();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only between onStart and onStop, so it does not animate while the
        // fragment is not visible.
        mMarqueeview.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMarqueeview.stopFlipping();
    }


    @Override
    public void hideLoading() {
        // Dismisses the dialog but leaves the reference set; showLoading dismisses it again before
        // replacing it.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The loading dialog last created by showLoading, or null before the first call.
     */
    LoadingDialog dialog;

    /**
     * Builds one TFTCore per title from R.array.tft_core_titles, each paired with the icon at the
     * same index, and shows them in a grid of three columns, so six tiles fill two rows.
     */
    private void initCoreGrid() {
        mRvCore.setHasFixedSize(true);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRvCore.setLayoutManager(gridLayoutManager);
        mRvCore.setNestedScrollingEnabled(false);
        final List<TFTCore> list = new ArrayList<>();
        coreTitles = getResources().getStringArray(R.array.tft_core_titles);
        for (int i = 0; i < coreTitles.length; i++) {
            list.add(new TFTCore(coreIcons[i], coreTitles[i]));
        }
        adapter = new HomeCoreAdapter(list);
        mRvCore.setAdapter(adapter);
        adapter.a(this);
    }

    private void goLogin() {
        // Uses navigateTo, so the login route goes through the same empty-path check as every
        // other path.
        navigateTo("/Tft/newLogin");
    }

    /**
     * 用来更新首页顶部欢迎你
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_final_final_home")
    public void setUser(Message message) {
        Logger.d("-->eventBusTags-->setUser-->message.what:" + message.what);
        int what = message.what;
        // For codes 9024 and SETTING_EVENT_VIRTUAL_CARD_INFO_UPDATE_INFO nothing changes. Clear
        // sets user to null, while save and update-except-HP take the User from message.obj; each
        // of these three repaints the welcome text. For the last two codes message.obj must be a
        // User, or the cast throws ClassCastException.
        switch (what) {
            case 9024:
            case EventBusTags.SETTING_EVENT_VIRTUAL_CARD_INFO_UPDATE_INFO:
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_HOME_CLEAR_USER:
                user = null;
                updateWelcomeText();
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_HOME_SAVE_USER:
                user = (User) message.obj;
                updateWelcomeText();
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MY_FINAL_UPDATE_USER_INFO_EXCEPT_HP:
                user = (User) message.obj;
                updateWelcomeText();
                break;
            default:
                Logger.d("default:" + message.what);
                break;
        }
    }

    /**
     * 根据当前的时间情况，来更新头部显示的文字
     */
    private void updateWelcomeText() {
        String welComeText = "";
        // The greeting is chosen by 24-hour bands: before 5, 5 to 7, 8 to 11, 12 to 13, 14 to 18
        // and 19 to 23. For example 13:30 gives hour 13, which falls in the band below 14.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 5) {
            welComeText = "";
        } else if (hour < 8) {
            welComeText = "";
        } else if (hour < 12) {
            welComeText = "";
        } else if (hour < 14) {
            welComeText = "";
        } else if (hour < 19) {
            welComeText = "";
        } else if (hour < 24) {
            welComeText = "";
        } else {
            welComeText = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(welComeText);
        String userNickName = "";
        if (user == null) {
            userNickName = "";
        } else {

            // With no nickname, the phone number is shown masked: its first three characters, four
            // asterisks, then characters at indices 7 to 10. For an 11-digit number, digits 4 to 7
            // are hidden. The number needs at least 11 characters, or substring throws
            // StringIndexOutOfBoundsException.
            if (TextUtils.isEmpty(user.getNickName())) {
                String msisdn = user.getMsisdn();
                sb.append(msisdn.substring(0, 3));
                sb.append("****");
                userNickName = msisdn.substring(7, 11);
            } else {
                userNickName = user.getNickName();
            }
        }
        sb.append(userNickName);
        mTvWelcomeNewHome.setText(sb);
    }

    /**
     * 跳转
     */
    private void navigateTo(String path) {
        // TextUtils.isEmpty treats null and "" alike, so neither is passed to ARouter.
        if (!TextUtils.isEmpty(path)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).navigation();
        }
    }

    /**
     * 跳转或者去登陆
     */
    private void navigateOrLogin(String path) {
        // The choice rests only on the locally held user, which the setUser EventBus handler keeps
        // up to date.
        if (user != null) {
            navigateTo(path);
        } else {
            goLogin();
        }
    }

    @OnClick({R.id.iv_help_new_fragment, R.id.ll_traffic_qr_new_home, R.id.ll_sim_card_new_home, R.id.ll_entity_card_new_home})
    public void onViewClicked(View view) {
        // The traffic-QR and entity-card views share one branch that picks /Tft/ycQRCode or
        // /Tft/busCard from the clicked id; both go through startActivityLoginOn.
        switch (view.getId()) {
            case R.id.iv_help_new_fragment:
                break;
            case R.id.ll_entity_card_new_home:
            case R.id.ll_traffic_qr_new_home:
                ARouterUtils.startActivityLoginOn(view.getId() == R.id.ll_traffic_qr_new_home ? "/Tft/ycQRCode" : "/Tft/busCard");
                break;
            case R.id.ll_sim_card_new_home:

                break;

        }
    }

    /**
     * 上传设备信息
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_login_success")
    public void uploadDeviceInfo(Message message) {
        // Runs on the main thread on the login-success tag. It gathers device and network details
        // into UploadDevicesInfosParams and hands them to the presenter.
        UploadDevicesInfosParams params = new UploadDevicesInfosParams();
        params.imei = com.jess.arms.utils.DeviceUtils.a(ContextUtils.obtainContext());
        params.imsi = TFTUtils.getIMSI();
        params.dt = "0";
        // di reuses the value just read into imei.
        params.di = params.imei;
        params.sv = SystemUtils.getSystemVersion();
        params.st = NetworkUtils.getNetworkType().toString();
        params.si = NetworkUtils.getIPAddress(true);
        params.td = SdcardUtils.getTotalCapacity() + "";
        // Used storage is total minus available, sent as a decimal string; for example, total
        // 64000 and available 24000 give "40000".
        params.ud = (SdcardUtils.getTotalCapacity() - SdcardUtils.getAvailableCapacity()) + "";
        // Location and city come from static fields of NetPointFragment, so they hold whatever was
        // last stored there, or the field defaults if nothing was.
        params.la = NetPointFragment.latitude;
        params.lo = NetPointFragment.longitude;
        params.cn = NetPointFragment.city;
        Logger.t("上传设备信息").d(params.toString());
        mPresenter.uploadDevicesInfo(params);
    }
}
