/*
 * Shows the signed-in user's real-name details: portrait, real name and a masked ID number, all
 * read from UserManager. initView makes the status bar translucent and returns the layout id.
 * initData then sizes a spacer view to the status bar height, clips the portrait to an oval and
 * fills in the texts. Both back controls just close the screen, and no dependencies are injected.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.app.utils.StatusBarUtils;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.widget.CircleImageView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import timber.log.Timber;

@Route(path = "/Tft/realNameInfo")
public class RealNameInfoActivity extends BaseActivity {

  @BindView(R.id.civ_user_head_portrait)
  CircleImageView mCiPortrait;
  @BindView(R.id.tv_real_name)
  TextView mTvRealName;
  @BindView(R.id.tv_id_card)
  TextView mTvIdCard;
  @BindView(R.id.iv_rn_top)
  ImageView mIvTop;
  @BindView(R.id.tv_back)
  TextView mTvBack;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.fake_status_bar_n)
  View         fakeStatusBar;


  private void loadUserInfo() {
    // If UserManager has no user, the views keep whatever the layout gives them.
    User user = UserManager.getInstance().getUser(this);
    if (user != null) {
      GlideImageLoader.loadImage(this, user.getHeadPic(), mCiPortrait, R.drawable.icon_portrait, R
          .drawable.icon_portrait);
      mTvRealName.setText(user.getRealName());
      String showIdCard = null;
      try {
        // Only the first and last characters of the ID number are shown
        String realIdCard = user.getIdCardNO();
        // Keeps only the first and last characters with 16 asterisks between them, so the masked
        // string is always 18 characters long whatever the real length. For example, "A12345B"
        // becomes "A****************B".
        String first = realIdCard.substring(0, 1);
        String last = realIdCard.substring(realIdCard.length() - 1, realIdCard.length());
        showIdCard = first + "****************" + last;
        Logger.d("---->>first:" + first + "---->last:" + last);
      } catch (Exception e) {
        e.printStackTrace();
        Logger.d("---->>showUserRealNameInfo()-->截取字符串错误");
        CrashReport.postCatchedException(e);
      }
      mTvIdCard.setText(showIdCard);
    }
  }


  /**
   * Gives the spacer view the height of the system status bar so that the content below it clears
   * the translucent bar.
   */
  private void adjustFakeStatusBarHeight() {
    int statusBarHeight;
    if (Build.VERSION.SDK_INT >= 19) {
      // Looks up the platform's status_bar_height dimension by name, then converts it to pixels on
      // the next line.
      int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
      statusBarHeight = getResources().getDimensionPixelSize(resourceId);
      Timber.d("---->statusBarHeight:" + statusBarHeight);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          statusBarHeight);
      fakeStatusBar.setLayoutParams(layoutParams);
    } else {
      // Below API 19 the spacer collapses to zero height.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
      fakeStatusBar.setLayoutParams(layoutParams);
    }
  }


  @Override
  public int initView(Bundle savedInstanceState) {
    // The status bar is made translucent before the layout id is returned, which is why
    // fakeStatusBar has to pad the content.
    StatusBarUtils.setTranslucentForImageView(this, null);
    return R.layout.activity_real_name_info;
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }

  @Override
  public void initData(Bundle savedInstanceState) {
    adjustFakeStatusBarHeight();
    // View outlines exist only from Lollipop onward. The oval follows the view's current width and
    // height each time the outline is queried.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void getOutline(View view, Outline outline) {
          outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
      };
      mCiPortrait.setOutlineProvider(outlineProvider);
    }
    // Runs last, after the spacer and the portrait outline have been set up.
    loadUserInfo();
  }

  @OnClick({R.id.tv_back, R.id.iv_back})
  public void viewClick(View view) {
    // Both back controls finish the activity; any other id is ignored.
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.iv_back:
        finish();
        break;
      default:
    }
  }


}
