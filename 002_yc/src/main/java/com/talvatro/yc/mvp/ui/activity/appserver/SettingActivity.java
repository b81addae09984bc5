/*
 * Builds the settings screen: a row list assembled from three resource arrays plus a fixed id
 * table, a change-phone-number entry, and a logout button. The logged-in user is read once in
 * initData. It decides whether the logout button shows and whether protected rows open their page
 * or the login page. Row clicks arrive in a, which switches on the row id and navigates with
 * ARouter. Logout clears stored user data, posts EventBus messages, finishes the activity and
 * signs off analytics.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.store.app.local.cache.LocalDataManager;
import com.talvatro.yc.mvp.model.entity.SettingListData;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.adapter.SettingAdapter;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/Tft/settingMore")
public class SettingActivity extends BaseActivity implements DefaultAdapter.OnRecyclerViewItemClickListener<SettingListData> {

    @BindView(R.id.change_phone_number)
    TextView changePhoneNumber;
    @BindView(R.id.recycler_view_setting)
    IRecyclerView recyclerViewSetting;
    @BindView(R.id.tv_setting_exit)
    TextView tvSettingExit;

    /**
     * These row ids are the case labels in a. They must be distinct and nonzero, because 0 marks
     * rows without an action. They stay final with constant initializers so they can serve as case
     * labels.
     */
    final int setTpItemId = 1001;
    final int modifyPwdItemId = 1002;
    final int paymentOrderItemId = 1007;
    final int comingSoonItemId = 1003;
    final int faqItemId = 1004;
    final int feedbackItemId = 1005;
    final int aboutItemId = 1006;
    // one id per row of R.array.tftSettingTitle; 0 marks rows without an action
    int[] itemIds = {
            setTpItemId, modifyPwdItemId, paymentOrderItemId, 0,
            comingSoonItemId, 0, faqItemId, feedbackItemId,
            aboutItemId
    };

    /**
     * Assigned only in initData; null means no user is logged in. Every login check in this class
     * reads this field instead of asking UserManager again.
     */
    private User user;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_setting;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        user = UserManager.getInstance().getUser(this);
        // With no user there is nothing to log out of, so the exit button is hidden.
        if (user == null) {
            tvSettingExit.setVisibility(View.GONE);
        }
        changePhoneNumber.setOnClickListener(view->onChangePhoneNumberClick(view));
        recyclerViewSetting.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are both switched off because the list is fixed.
        recyclerViewSetting.setRefreshEnabled(false);
        recyclerViewSetting.setLoadMoreEnabled(false);
        SettingAdapter adapter = new SettingAdapter(buildSettingList());
        adapter.a(this);
        recyclerViewSetting.setIAdapter(adapter);
    }

    private List<SettingListData> buildSettingList() {
        List<SettingListData> settingList = new ArrayList<>();
        String[] settingTitleArray = getResources().getStringArray(R.array.tftSettingTitle);
        // Overwrites the second title before the arrays are combined, so the title array must have
        // at least two entries or this throws.
        replaceLoginPwdTitle(settingTitleArray);
        int[] settingViewTypes = getResources().getIntArray(R.array.tftSettingViewType);
        int[] settingDividers = getResources().getIntArray(R.array.tftSettingViewTypeIsShowDivider);
        // All four sources must have the same nonzero length; otherwise the list comes back empty
        // rather than misaligned. itemIds holds 9 ids, so each resource array needs exactly 9
        // items for any row to appear.
        if (settingTitleArray.length > 0 && settingTitleArray.length == settingViewTypes.length
        && settingTitleArray.length == settingDividers.length
        && settingTitleArray.length == itemIds.length) {
            for (int i = 0; i < settingTitleArray.length; i++) {
                SettingListData settingListData = new SettingListData();
                settingListData.setTitle(settingTitleArray[i]);
                settingListData.setIsShowDivider(settingDividers[i]);
                settingListData.setViewType(settingViewTypes[i]);
                // Example: row 3 gets id 0, matches no case in a, and does nothing when tapped.
                settingListData.setTftSettingViewId(itemIds[i]);
                settingList.add(settingListData);
            }
        }
        return settingList;
    }

    private void replaceLoginPwdTitle(String[] titles) {
        titles[1] = "修改登录密码";
    }

    @OnClick(R.id.tv_setting_exit)
    public void onClickExit() {
        showLogoutDialog();
    }

    @Override
    public void a(View view, int pos, SettingListData data, int index) {
        String stringPath = null;
        switch (data.getTftSettingViewId()) {
            // A user who is not logged in goes to login. Otherwise hasSetTP picks the remind page
            // or the code page. Only the code page gets activity_from_type, because withString
            // sits inside the second branch of the conditional; isFromSetting is added to
            // whichever builder is chosen.
            case setTpItemId:
                if (user == null) {
                    routeTo("/Tft/newLogin");
                    return;
                } else {
                    (user.hasSetTP() ?
                            ARouter.getInstance().build("/Tft/newSetTpRemind") :
                            ARouter.getInstance().build("/Tft/newSetTpGetCode")
                                    .withString("activity_from_type", "activity_from_set_tp"))
                            .withBoolean("isFromSetting", true).navigation();
                    return;
                }
            // Rows that go through navigateIfLoggedIn send a user who is not logged in to
            // /Tft/newLogin instead of the target path.
            case modifyPwdItemId:
                stringPath = "/Tft/modifyLoginPwdTip";
                navigateIfLoggedIn(stringPath);
                return;
            case paymentOrderItemId:
                stringPath = "/Tft/paymentOrder";
                navigateIfLoggedIn(stringPath);
                return;
            case comingSoonItemId:
                Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
                return;
            case faqItemId:
                stringPath = "/Tft/FAQ";
                routeTo(stringPath);
                return;
            case feedbackItemId:
                stringPath = "/Tft/FeedBack";
                navigateIfLoggedIn(stringPath);
                return;
            case aboutItemId:
                stringPath = "/Tft/aboutUs";
                routeTo(stringPath);
                return;
            default:
        }

    }

    private void routeTo(String stringPath) {
        // A null or empty path is ignored rather than handed to ARouter.
        if (TextUtils.isEmpty(stringPath)) {
            return;
        }
        ARouter.getInstance()
                .build(stringPath)
                .navigation();
    }

    private void onChangePhoneNumberClick(View view) {
        if (user == null) {
            routeTo("/Tft/newLogin");
            return;
        }
        // The hasRealNameComplected flag chooses between the two pages. A missing user has already
        // been sent to login above.
        String stringPath = user.hasRealNameComplected() ?
                "/Tft/Authentication" :
                "/Tft/PhoneNumberChange";
        ARouter.getInstance().build(stringPath).navigation();
    }

    private void navigateIfLoggedIn(String stringPath) {
        if (this.user == null) {
            routeTo("/Tft/newLogin");
        } else {
            routeTo(stringPath);
        }
    }

    private void showLogoutDialog() {
        MessageDialog2.newInstance("1",
                null,
                "您确定要退出登录吗？",
                true)
                .setListener(new MessageDialog2.ConfirmDialogListener() {
                    @Override
                    public void onConfirmDialog() {
                        // Stored user data and local data are cleared before any event is posted.
                        // finish and the analytics sign-off come last.
                        UserManager.getInstance().clearUser(SettingActivity.this);
                        LocalDataManager.getInstance().clear(SettingActivity.this);
                        Message message = new Message();
                        message.what = EventBusTags.SETTING_EVENT_MAIN_FRAGMENT_USER_LOGOUT;
                        EventBus.getDefault().post(message, "event_main_fragment_my");

                        Message message1 = new Message();
                        // One Message object is posted under two tags, so both receivers get the
                        // same instance.
                        message1.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_SET_CIRCLE_GONE;
                        EventBus.getDefault().post(message1, "event_tag_final_final_main");
                        EventBus.getDefault().post(message1, "event_tag_final_final_my");
                        SettingActivity.this.finish();
                        MobclickAgent.onProfileSignOff();
                    }
                })
                .setMargin(60).showDialog(getSupportFragmentManager());
    }
}
