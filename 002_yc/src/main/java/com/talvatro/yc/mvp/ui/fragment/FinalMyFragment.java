/*
 * Shows the personal-center screen: the signed-in user's avatar, masked phone number, shortened
 * nickname and real-name badge, plus rows that open other screens through ARouter routes. The user
 * is read from UserManager in initData, then replaced, patched or cleared by EventBus messages
 * picked by tag string and Message.what code, and refreshUserInfo redraws the views from the
 * currentUser field. Click handlers are wired by the generated ViewBinding class, and they send a
 * visitor with no user to the login route. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView, so methods that touch views expect to run between those two
 * calls.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerPCComponent;
import com.talvatro.yc.di.module.PCModule;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.PCPresenter;
import com.talvatro.yc.mvp.ui.widget.CircleImageView;
import com.talvatro.yc.mvp.ui.widget.RoundImageView;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseFragment;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FinalMyFragment extends BaseFragment<PCPresenter> implements BasicInfoContract.PCView {

    @BindView(R.id.civ_user_head_portrait)
    RoundImageView mIvHeadPortrait;
    @BindView(R.id.fake_status_bar_n)
    View fakeStatusBar;
    @BindView(R.id.tv_my_user_mbp)
    TextView mTvMyUserMbp;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;

    @BindView(R.id.ll_my_trading)
    LinearLayout mLlMyTrading;
    @BindView(R.id.ll_my_message)
    LinearLayout mLlMyMessage;
    @BindView(R.id.ll_my_tff)
    LinearLayout mLlMyTff;
    @BindView(R.id.ll_my_bank_card)
    LinearLayout mLlMyBankCard;
    @BindView(R.id.ll_my_rn_authentication)
    LinearLayout mLlMyRNAuthentication;

    /**
     * Width budget for the nickname. A char below 128 costs one unit and any other char costs two,
     * so about 14 Latin letters or 7 CJK characters fit.
     */
    private final int maxNickNameWidth = 14;

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;

    @BindView(R.id.ll_my_user_base_info_set)
    LinearLayout llMyUserBaseInfoSet;
    @BindView(R.id.ll_my_share)
    LinearLayout llMyShare;

    @BindView(R.id.v_mseeage_circle)
    View redCircle;
    @BindView(R.id.civ_my_has_message)
    CircleImageView mCivHasMessage;

    @BindView(R.id.tv_has_realname_auth)
    TextView mTvHasRealNameAuth;
    /**
     * Null means no user is loaded. refreshUserInfo reads it, and the navigation helpers use it to
     * choose between the target route and login.
     */
    private User currentUser;
    /**
     * Set from ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    LoadingDialog loadingDialog;

    //截取掉不显示的字符
    private String truncateNickName(@NonNull String nickName) {
        int referenceIndex = 0, sindex = 0, count = 0;
        // Sums char widths until the sum passes the budget or the string ends; sindex stays one
        // past the last char read.
        while (count <= maxNickNameWidth && sindex < nickName.length()) {
            char ch = nickName.charAt(sindex++);
            if (ch < 128) {
                count++;
            } else {
                count += 2;
            }
        }
        // If the loop stopped because the budget was passed, the last char read is the one that
        // overflowed, so it is dropped. For example, 16 ASCII letters stop at count 15 with sindex
        // 15, which becomes 14, giving the first 14 letters plus "...". Eight CJK chars stop at
        // count 16 with sindex 8, which becomes 7, giving 7 chars plus "...". Exactly seven CJK
        // chars end at count 14 and are returned whole.
        if (count > maxNickNameWidth) {
            sindex--;
        }
        Logger.d("---->>count:" + count + "-->sindex:" + sindex);
        String substring;
        if (count > maxNickNameWidth) {
            substring = nickName.substring(referenceIndex, sindex) + "...";
        } else {
            substring = nickName.substring(referenceIndex, sindex);
        }
        return substring;
    }

    private void initStatusBarHeight() {
        // On API 19 and up the placeholder view takes the system status_bar_height dimension; on
        // older versions it collapses to zero height.
        if (Build.VERSION.SDK_INT >= 19) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            timber.log.Timber.d("---->statusBarHeight:" + statusBarHeight);
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            fakeStatusBar.setLayoutParams(rlp);
        } else {
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            fakeStatusBar.setLayoutParams(rlp);
        }
    }

    /**
     * 通过ARouter跳转至路径对应的界面
     */
    private void navigateTo(String path) {
        // A null or empty path is ignored, so a click with no route does nothing here.
        if (!TextUtils.isEmpty(path)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).navigation();
        }
    }

    private void refreshUserInfo() {
        // Does nothing while no user is loaded; clearUserInfo draws the signed-out state instead.
        if (currentUser != null) {
            GlideImageLoader.loadImage(getActivity(), currentUser.getHeadPic(), mIvHeadPortrait,
                    R.drawable.default_avatar_rectangle, R.drawable.default_avatar_rectangle);
            String mbpTemp = currentUser.getMsisdn();
            if (!TextUtils.isEmpty(mbpTemp)) {
                // Keeps the first three characters and the characters at indexes 7 to 10, so the
                // number needs at least 11 characters; for example 12345678901 shows as
                // 123****8901.
                mbpTemp = mbpTemp.substring(0, 3) + "****" + mbpTemp.substring(7, 11);
            } else {
                mbpTemp = "手机号";
            }
            mTvMyUserMbp.setText(mbpTemp);
            if (!TextUtils.isEmpty(currentUser.getNickName())) {
                String nickNameTemp = truncateNickName(currentUser.getNickName());
                mTvNickName.setText(nickNameTemp);
                mTvNickName.setVisibility(View.VISIBLE);
            } else {
                mTvNickName.setVisibility(View.GONE);
            }
            // The badge follows hasRealNameComplected, which the real-name update message can
            // change without replacing the whole user.
            if (currentUser.hasRealNameComplected()) {
                mTvHasRealNameAuth.setVisibility(View.VISIBLE);
            } else {
                mTvHasRealNameAuth.setVisibility(View.GONE);
            }
        }
    }

    private void navigateIfLoggedIn(String path) {
        if (currentUser != null) {
            navigateTo(path);
        } else {
            navigateToLogin();
        }
    }

    private void clearUserInfo() {
        // currentUser is nulled first so that any later click goes to login. The main and home
        // tabs are then told through EventBus to clear their own user state.
        currentUser = null;
        mTvNickName.setText("");
        mTvNickName.setVisibility(View.GONE);
        mTvHasRealNameAuth.setVisibility(View.GONE);
        mIvHeadPortrait.setImageResource(R.drawable.default_avatar_rectangle);
        mTvMyUserMbp.setText(FinalMyFragment.this.getString(R.string.not_logined_in));
        notifyMainTab();
        notifyHomeTab();
    }

    private void notifyMainTab() {
        // The receiver subscribes on the tag string and tells this clear request apart by what.
        Message message = new Message();
        message.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_CLEAR_USER;
        EventBus.getDefault().post(message, "event_tag_final_final_main");
    }

    private void notifyHomeTab() {
        Message message = new Message();
        message.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_HOME_CLEAR_USER;
        EventBus.getDefault().post(message, "event_tag_final_final_home");
    }

    private void openEditBasicInfo() {
        if (currentUser != null) {
            // Passes the current nickname and gender as extras so the basic-info screen can start
            // from them; openBasicInfo opens the same route without extras.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/BasicInfo")
                    .withString("nickname", currentUser.getNickName())
                    .withInt("currentGender", currentUser.getGender())
                    .navigation();
        } else {
            navigateToLogin();
        }
    }

    private void openBasicInfo() {
        if (currentUser != null) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/BasicInfo")
                    .navigation();
        } else {
            navigateToLogin();
        }
    }

    private void navigateToLogin() {
        navigateTo("/Tft/newLogin");
    }

    public static FinalMyFragment newInstance() {
        return new FinalMyFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_final_my, container, false);
    }

    public void setHeadPortrait(Bitmap bitmap) {
        mIvHeadPortrait.setImageBitmap(bitmap);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs after the views are bound. It hides the back arrow and sizes the status bar
        // placeholder before drawing the stored user, and refreshUserInfo may hide the nickname
        // again when it is empty.
        toolbarBack.setVisibility(View.GONE);
        Logger.d("---->>initData");
        initStatusBarHeight();
        currentUser = UserManager.getInstance().getUser(getActivity());
        if (currentUser != null) {
            mTvNickName.setVisibility(View.VISIBLE);
        }
        refreshUserInfo();
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component from the app component and a PCModule tied to this view, and
        // injects the presenter.
        DaggerPCComponent.builder().appComponent(appComponent)
                .pCModule(new PCModule(this))
                .build().inject(this);
    }

    @Override
    public void setData(Object data) {
        // Expects a Message. Only the set-head-portrait code is handled; any other code is only
        // logged.
        Message message = (Message) data;
        switch (message.what) {
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_SET_HEAD_PORTRAIT:
                setHeadPortrait((Bitmap) message.obj);
                break;
            default:
                Logger.d("-->setData-->message.what:" + message.what);
        }
    }

    @Override
    public void showMessage(String message) {
        TUtils.showShort(message);
    }

    /**
     * 个人中心页面更新头像
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_user_info_modify_avatar")
    public void modifyAvatar(Message message) {
        // Runs on the main thread for posts under the avatar-modify tag; obj must hold the new
        // Bitmap.
        Bitmap bitmap = (Bitmap) message.obj;
        //设置新的头像
        setHeadPortrait(bitmap);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        // Each call builds and shows a new dialog through the host activity's support
        // FragmentManager; the field then points at this newest one.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getActivity().getSupportFragmentManager());
    }

    @OnClick(R.id.ll_my_user_base_info_set)
    public void onClickBaseInfoSet() {
        openEditBasicInfo();
    }

    @OnClick(R.id.ll_my_share)
    public void onClickShare() {
        navigateIfLoggedIn("/Tft/share");
    }

    @OnClick(R.id.toolbar_more)
    public void onClickToolbarMore() {
        navigateTo("/Tft/settingMore");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates through initView, then ButterKnife binds the fields and click
        // listeners on that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (currentUser != null) {

            } else {
            }
        }
    }

    @Subscriber(tag = "event_main_fragment_my")
    public void onLogout(Message message) {
        clearUserInfo();
    }

    @OnClick({R.id.civ_user_head_portrait, R.id.ll_name_phone, R.id.tv_my_user_mbp, R.id.ll_my_trading, R.id.ll_my_bank_card, R.id.ll_my_message, R.id.ll_my_tff, R.id.ll_my_rn_authentication})
    public void onViewClicked(View view) {
        String path = null;
        // The head portrait and the name/phone row open basic info directly. The tff row starts
        // its screen without the login check. The other rows set a path for navigateIfLoggedIn.
        // The phone text leaves path null, so a signed-in user gets no navigation while a
        // signed-out one is sent to login.
        switch (view.getId()) {
            case R.id.civ_user_head_portrait:
                openBasicInfo();
                return;
            case R.id.ll_name_phone:
                openEditBasicInfo();
                return;
            case R.id.tv_my_user_mbp:
                break;
            case R.id.ll_my_trading:
                path = "/Tft/MyDealing";
                break;
            case R.id.ll_my_bank_card:
                path = "/Tft/MyBankCard";
                break;
            case R.id.ll_my_message:
                path = "/Tft/MyMessage";
                break;
            case R.id.ll_my_tff:
                ARouterUtils.startActivity("/Tft/ycMessage");
                return;
            case R.id.ll_my_rn_authentication:
                path = "/Tft/ycQRCodeAccountInfo";
                break;
            default:
                Logger.e("---->>onViewClicked-->default:" + view.getId());
                return;
        }
        navigateIfLoggedIn(path);
    }

    /**
     * 根据消息更新个人中心的用户信息和消息提示
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_final_final_my")
    public void updateUserInfo(Message event) {
        // Three codes replace the whole user with event.obj and redraw, one code clears the user,
        // one code patches the real-name fields, and two codes toggle the unread red dot.
        switch (event.what) {
            case EventBusTags.SETTING_EVENT_PC_UPDATE_MESSAGE:
                Logger.d("-->updateUserInfo-->EventBusTags.SETTING_EVENT_PC_UPDATE_MESSAGE-->" + event.what);
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MY_UPDATE_USER_INFO:
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MY_SAVE_USER:
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MY_FINAL_UPDATE_USER_INFO_EXCEPT_HP:
                currentUser = (User) event.obj;
                refreshUserInfo();
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MY_CLEAR_USER:
                clearUserInfo();
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MY_UPDATE_REAL_NAME_STATUS:
                // Copies only the real-name fields onto the existing user, which must already be
                // loaded, and redraws.
                User userTemp = (User) event.obj;
                currentUser.setRealName(userTemp.getRealName());
                currentUser.setRealNameStatus(userTemp.getRealNameStatus());
                refreshUserInfo();
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_SET_RED_CIRCLE_VISIBLE:
                redCircle.setVisibility(View.VISIBLE);
                break;
            case EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_SET_CIRCLE_GONE:
                redCircle.setVisibility(View.GONE);
                break;
            default:
                Logger.d("default:" + event.what);
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog made by the latest showLoading, so that call is expected to have
        // happened first.
        loadingDialog.dismiss();
    }
}
