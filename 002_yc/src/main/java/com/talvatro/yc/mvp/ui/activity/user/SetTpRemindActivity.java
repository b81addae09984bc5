/*
 * Asks whether the user still remembers the payment password for the shown number. "Forgot" leads
 * to the SMS code screen and "remember" leads to the old-password screen. Both routes pass on the
 * isFromSetting flag, and the "forgot" route also sets the caller type that the code screen uses
 * to choose its flow. The activity joins the same ActivityManager group as the code screen.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.ActivityManager;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 提示用户是否记得支付密码
 */
@Route(path = "/Tft/newSetTpRemind")
public class SetTpRemindActivity extends BaseActivity {

    @BindView(R.id.tv_tip_set_tp_remind)
    TextView mTvTipSetTpRemind;
    /**
     * Loaded in initData only to read the phone number.
     */
    private User user;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_set_tp_remind;
    }

    /**
     * No component is built, because this screen injects nothing.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManager.getInstance().addActToGroup("activity_group_modify_tp", this);
        user = UserManager.getInstance().getUser(this);
        String msisdn = user.getMsisdn();
        // Keeps the first 3 and the last 4 characters of the number. A number shorter than 11
        // characters makes substring throw.
        String maskedMsisdn = msisdn.substring(0, 3) + "****" + msisdn.substring(7, 11);
        StringBuilder stringBuilder = new StringBuilder();
        String tip = stringBuilder.append("您是否能想起账号").append(maskedMsisdn).append("\n的宜春公交支付密码呢").toString();
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_black_1));
        SpannableString spannableString = new SpannableString(tip);
        // The text before the number is 8 characters long, so the 11-character masked number fills
        // indices 8 to 18 and the span ends at 19.
        spannableString.setSpan(foregroundColorSpan1, 8, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTipSetTpRemind.setText(spannableString);
    }


    @OnClick({R.id.tv_has_forgot_set_tp_remind, R.id.tv_remember_set_tp_remind})
    public void onViewClicked(View view) {
        // Stays null only for an unknown id, which returns before navigation.
        Postcard postcard = null;
        switch (view.getId()) {
            case R.id.tv_has_forgot_set_tp_remind:
                // 前往验证码获取界面
                postcard = ARouter.getInstance().build("/Tft/newSetTpGetCode").withBoolean("isFromSetting", getIntent().getBooleanExtra("isFromSetting", false)).withString("activity_from_type", "activity_from_forget_tp");
                break;
            case R.id.tv_remember_set_tp_remind:
                postcard = ARouter.getInstance().build("/Tft/newSetTpOldPwd").withBoolean("isFromSetting", getIntent().getBooleanExtra("isFromSetting", false));
                break;
            default:
                return;
        }
        postcard.navigation();

    }
}
