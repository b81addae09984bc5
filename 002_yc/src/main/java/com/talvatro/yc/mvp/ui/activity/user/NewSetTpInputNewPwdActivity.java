/*
 * Screen for entering a new six-digit transaction password, opened twice in a row through the
 * router. The first instance has no first_pwd in its bundle, so it checks the digits, adds them to
 * the same bundle and opens itself again. The second instance sees first_pwd, compares the
 * repeated entry and submits on a match. submitPwd chooses setTp, modifyTp or resetTp from the
 * entry tag in the bundle. Every instance joins the activity_group_modify_tp group, so
 * onTpOperationSuccess can close the whole chain at once.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerNewSetTpComponent;
import com.talvatro.yc.di.module.NewSetTpModule;
import com.talvatro.yc.app.utils.ActivityManager;
import com.talvatro.yc.app.utils.PwdUtil;
import com.talvatro.yc.mvp.contract.NewSetTpContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.NewSetTpPresenter;
import com.talvatro.yc.mvp.ui.widget.PwdInputEditText;
import com.talvatro.yc.mvp.ui.widget.dialog.TpError1Dialog;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/Tft/newSetTpNewPwd")
public class NewSetTpInputNewPwdActivity extends BaseActivity<NewSetTpPresenter>
        implements NewSetTpContract.View {

  @BindView(R.id.tv_big_tip)
  TextView mTvBigTip;
  @BindView(R.id.pwd_input_edittext)
  PwdInputEditText mPwdInputEditText;
  /**
   * The bundle from the previous screen is reused and extended with first_pwd for the second
   * instance, so all entry data travels along unchanged.
   */
  private Bundle bundle;
  /**
   * Set in initData from whether first_pwd is empty: true on the first pass and false on the
   * confirming pass.
   */
  private boolean mIsFirstInput = true;
  private String mFirstInputPwd;
  private User mUser;
  private String mStrPhone;
  private String mOrderId;
  /**
   * Entry tag read from the bundle with 0 as the default; it selects the presenter call in
   * submitPwd and decides whether back asks for confirmation.
   */
  private int mFrom;
  @BindView(R.id.tv_bottom_tip)
  TextView mTvBottomTip;
  @BindView(R.id.tv_error_tip)
  TextView mTvErrorTip;

  private boolean mIsFromSet; // true：从设置页进入

  private void submitPwd() {
    switch (mFrom) {
      // First-time set and forgot-old both submit with verify_code taken from the received bundle,
      // so an earlier screen must have put that key there.
      case EventBusTags.NEW_SET_TP_ACTIVITY_FROM_FRIST_SET:
      case EventBusTags.NEW_SET_TP_ACTIVITY_FROM_FORGOT_OLD:
        mPresenter.setTp(bundle.getString("verify_code"), mFirstInputPwd);
        break;
      case EventBusTags.NEW_SET_TP_ACTIVITY_FROM_REMEMBER_OLD:
        // 修改
        mPresenter.modifyTp(bundle.getString("old_pwd"), mFirstInputPwd);
        break;
      // The real-name case has no break and falls through to the bank-card case, so both reset
      // with the order id; an mFrom that matches no case sends nothing.
      case EventBusTags.NEW_SET_TP_ACTIVITY_FROM_REAL_NAME_AUTH:
        // 实名设置
      case EventBusTags.NEW_SET_TP_ACTIVITY_FROM_BIND_BANK_CARD:
        mPresenter.resetTp(mFirstInputPwd, mOrderId);
        break;
    }
  }

  /**
   * 刷新顶部大字提示
   */
  private void refreshTip() {
    if (!mIsFirstInput) {
      mTvBigTip.setText("请再次输入\n确保密码正确");
      mTvBottomTip.setVisibility(View.INVISIBLE);
    } else {
      // Masks the middle digits, so an eleven-character value such as 01234567890 shows as
      // 012****7890; a number shorter than eleven characters makes substring throw.
      StringBuilder sb = new StringBuilder();
      sb.append("请为账号 ").append(mStrPhone.substring(0, 3)).append("****")
          .append(mStrPhone.substring(7, 11)).append("\n").append("设置6位数字密码");

      mTvBigTip.setText(sb);
    }
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_new_set_tp_input_new_pwd;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    ActivityManager.getInstance().addActToGroup("activity_group_modify_tp", this);
    // 获取上级页面传递的数据
    bundle = getIntent().getBundleExtra("bundle");
    mIsFromSet = bundle.getBoolean("isFromSetting", false);
    mOrderId = bundle.getString("event_tag_new_set_tp_activity_order_id", null);
    mFirstInputPwd = bundle.getString("first_pwd");
    mIsFirstInput = TextUtils.isEmpty(mFirstInputPwd);
    mUser = UserManager.getInstance().getUser(this);
    mStrPhone = mUser.getMsisdn();
    refreshTip();
    // 获取流程，不同入口流程不同
    mFrom = bundle.getInt("event_tag_new_set_tp_activity_from", 0);
    // 检测输入密码监听
    mPwdInputEditText.setOnInputMaxLengthListener(new PwdInputEditText.PwdInputListener() {
      @Override
      public void onInputIncomplete() {
        mTvErrorTip.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onInputMaxLength(String strPwd) {
        if (mIsFirstInput) { // 第一次输入
          // Input that fails any of the three PwdUtil checks gets an inline error and no
          // navigation, so the user retypes on this same screen.
          if (!PwdUtil.isNumberic(strPwd) || PwdUtil.isContinuousNumber(strPwd) || PwdUtil.isPwdElementSame(strPwd)) {
            mTvErrorTip.setVisibility(View.VISIBLE);
            mTvErrorTip.setText("密码不能为连续或重复数字");
            return;
          }
          // The first value is written into the received bundle and this screen opens again, where
          // that value becomes mFirstInputPwd for the comparison.
          bundle.putString("first_pwd", strPwd);
          ARouter.getInstance().build("/Tft/newSetTpNewPwd").withBundle("bundle", bundle).navigation();
        } else { // 第二次输入
          if (strPwd.equals(mFirstInputPwd)) { // 两次密码一致
            // On a match the request is sent; the chain closes only later, when
            // onTpOperationSuccess is called.
            submitPwd();
            mTvErrorTip.setVisibility(View.INVISIBLE);
          } else {
            mTvErrorTip.setVisibility(View.VISIBLE);
            mTvErrorTip.setText("两次密码不一致，请重新设置");
          }
        }
      }
    });
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerNewSetTpComponent.builder().appComponent(appComponent)
        .newSetTpModule(new NewSetTpModule(this))
        .build().inject(this);
  }

  @Override
  public void showMessage(@NonNull String message) {
    mTvErrorTip.setVisibility(View.VISIBLE);
    mTvErrorTip.setText(message);
  }

  LoadingDialog loadingDialog;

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
  }

  @Override
  public void onTpOperationSuccess() {
    // The local user is updated and saved only when no password was recorded yet, so later changes
    // do not rewrite the saved user.
    if (!mUser.hasSetTP()) {
      mUser.setHasTP(1);
      UserManager.getInstance().saveUser(this, mUser);
    }
    // Closes every activity registered under this group name, including both instances of this
    // screen and the old-password screen when it was used.
    ActivityManager.getInstance().destroyGroup("activity_group_modify_tp");
    if (mFrom == EventBusTags.NEW_SET_TP_ACTIVITY_FROM_REAL_NAME_AUTH) {
      // 如果是实名设置，跳转
      ARouter.getInstance().build("/Tft/realNameInfo").navigation();
    }
  }

  @Override
  public void onBackPressed() {
    // Only the real-name and bank-card entries ask for confirmation before leaving; other entries
    // go back at once.
    if (mFrom == EventBusTags.NEW_SET_TP_ACTIVITY_FROM_REAL_NAME_AUTH
            || mFrom == EventBusTags.NEW_SET_TP_ACTIVITY_FROM_BIND_BANK_CARD) {
      final TpError1Dialog errorDialog = new TpError1Dialog();
      Bundle bundle = new Bundle();
      bundle.putString("content", "确认放弃修改密码吗？");
      bundle.putString("tperror1_dialog_text_left", "继续");
      bundle.putString("tperror1_dialog_text_right", "放弃");
      errorDialog.setArguments(bundle);
      errorDialog.setListener(new TpError1Dialog.ClickListener() {
        @Override
        public void onLeftClick() {
          errorDialog.dismiss();
        }

        @Override
        public void onRightClick() {
          // Calls the base back handling through the outer class, because calling onBackPressed
          // here would open this dialog again.
          NewSetTpInputNewPwdActivity.super.onBackPressed();
          if (mFrom == EventBusTags.NEW_SET_TP_ACTIVITY_FROM_REAL_NAME_AUTH) {
            // 如果是实名设置，跳转
            ARouter.getInstance().build("/Tft/realNameInfo").navigation();
          }
          ActivityManager.getInstance().destroyGroup("activity_group_modify_tp");
        }
      });
      errorDialog.show(getSupportFragmentManager());
    } else {
      super.onBackPressed();
    }
  }
}
