/*
 * Screen that checks the current transaction password before the user may change it or unbind a
 * card. When the input widget reports a full-length entry, the value is kept and passed to the
 * presenter's checkOldPassword. The presenter answers through goToNewPwd, showErrorDialog or
 * showMessageDialog. goToNewPwd either finishes and posts an unbind-card event, or forwards the
 * old password to the new-password screen under the remember-old entry tag. The activity joins
 * activity_group_modify_tp so the new-password screen can close it after a successful change.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerNewSetTpInputOldPwdComponent;
import com.talvatro.yc.di.module.NewSetTpInputOldPwdModule;
import com.talvatro.yc.app.utils.ActivityManager;
import com.talvatro.yc.mvp.contract.NewSetTpInputOldPwdContract;
import com.talvatro.yc.mvp.presenter.NewSetTpInputOldPwdPresenter;
import com.talvatro.yc.mvp.ui.widget.PwdInputEditText;
import com.talvatro.yc.mvp.ui.widget.dialog.TpError1Dialog;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.EventBus;

@Route(path = "/Tft/newSetTpOldPwd")
public class NewSetTpInputOldPwdActivity extends BaseActivity<NewSetTpInputOldPwdPresenter> implements NewSetTpInputOldPwdContract.View {

  @BindView(R.id.old_pwd_input_edittext)
  PwdInputEditText mOldPwdInputEdittext;
  /**
   * Holds the last complete entry so goToNewPwd can forward it as old_pwd once the presenter has
   * checked it.
   */
  private String pwd;
  LoadingDialog loadingDialog;
  private String fromActivity;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_new_set_tp_input_old_pwd;
  }

  @Override
  public void goToNewPwd() {
    // Only the exact value activity_from_unbind takes the unbind path; a missing extra or any
    // other value leads to the password change.
    if (TextUtils.equals(fromActivity, "activity_from_unbind")) {
      //此处为解绑卡跳转
      this.finish();
      notifyUnbindCard();
    } else {
      //此处为修改密码
      Bundle bundle = new Bundle();
      bundle.putInt("event_tag_new_set_tp_activity_from", EventBusTags.NEW_SET_TP_ACTIVITY_FROM_REMEMBER_OLD);
      bundle.putString("old_pwd", pwd);
      // isFromSetting is passed through unchanged, so the new-password screen sees the same entry
      // point that this screen received.
      bundle.putBoolean("isFromSetting", getIntent().getBooleanExtra("isFromSetting", false));
      ARouter.getInstance().build("/Tft/newSetTpNewPwd").withBundle("bundle", bundle).navigation();
    }
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerNewSetTpInputOldPwdComponent.builder().appComponent(appComponent)
        .newSetTpInputOldPwdModule(new NewSetTpInputOldPwdModule(this))
        .build().inject(this);
  }

  @Override
  public void showErrorDialog(String message) {
    final TpError1Dialog errorDialog = new TpError1Dialog();
    Bundle bundle = new Bundle();
    bundle.putString("content", message);
    errorDialog.setArguments(bundle);
    errorDialog.setListener(new TpError1Dialog.ClickListener() {
      @Override
      public void onLeftClick() {
        // Left dismisses the dialog and clears the input so the user can retry; right switches to
        // the forgot-password flow and finishes this screen so back does not return to it.
        errorDialog.dismiss();
        mOldPwdInputEdittext.setText("");
      }

      @Override
      public void onRightClick() {
        ARouter.getInstance().build("/Tft/newSetTpGetCode")
            .withString("activity_from_type", "activity_from_forget_tp")
            .navigation();
        NewSetTpInputOldPwdActivity.this.finish();
      }
    });
    errorDialog.show(getSupportFragmentManager());
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    ActivityManager.getInstance().addActToGroup("activity_group_modify_tp", this);
    String from = getIntent().getStringExtra("activity_from");
    fromActivity = from;
    mOldPwdInputEdittext.setOnInputMaxLengthListener(new PwdInputEditText.PwdInputListener() {

      @Override
      public void onInputIncomplete() {

      }

      @Override
      public void onInputMaxLength(String strPwd) {
        pwd = strPwd;
        mPresenter.checkOldPassword(pwd);
      }

    });
  }

  @Override
  public void showMessageDialog(String message) {
    MessageDialog messageDialog = new MessageDialog();
    Bundle bundle = new Bundle();
    bundle.putString("content", message);
    messageDialog.setArguments(bundle);
    messageDialog.show(getSupportFragmentManager());
  }

  @Override
  public void showMessage(@NonNull String message) {
    Preconditions.a(message);
    ArmsUtils.snackbarText(message);
  }

  @Override
  public void showLoading() {
    if (loadingDialog != null) {
      loadingDialog = null;
    }
    loadingDialog = new LoadingDialog();
    loadingDialog.show(getSupportFragmentManager());
  }

  @Override
  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    // The keyboard is hidden each time loading ends, so after every check it no longer covers the
    // screen.
    KeyboardUtils.hideSoftInput(this);
  }

  private void notifyUnbindCard() {
    Message message = new Message();
    // The Message carries only its what code and is posted under the event_tag_unbind_card tag,
    // which subscribers must use to receive it.
    message.what = EventBusTags.SETTING_EVENT_UNBIND_CARD_VERIFY_TP_SUCCESS;
    EventBus.getDefault().post(message, "event_tag_unbind_card");
  }
}
