/*
 * Binds RealNameInfoActivity's annotated fields to the views in source and routes clicks on the
 * two back controls to viewClick. The constructor fetches each id, checks its type and assigns it,
 * and throws if an id is missing. unbind clears the fields and listeners, and it throws if called
 * twice.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.CircleImageView;

public class RealNameInfoActivity_ViewBinding implements Unbinder {
  private RealNameInfoActivity target;

  /**
   * Held so unbind can detach this view's listener; viewIvBack serves the same purpose for the
   * other back control.
   */
  private View viewTvBack;

  private View viewIvBack;

  @UiThread
  public RealNameInfoActivity_ViewBinding(final RealNameInfoActivity target, View source) {
    this.target = target;

    View view;
    // fakeStatusBar is a plain View, so findRequiredView is used directly with no cast.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar_n, "field 'fakeStatusBar'");
    target.mCiPortrait = Utils.findRequiredViewAsType(source, R.id.civ_user_head_portrait, "field 'mCiPortrait'", CircleImageView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_rn_top, "field 'mIvTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'viewClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewTvBack = view;
    // Debounced listener: rapid repeat taps reach viewClick only once before it re-arms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'viewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The text fields are bound last and get no listeners; loadUserInfo fills them.
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameInfoActivity target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.mCiPortrait = null;
    target.mIvTop = null;
    target.mTvBack = null;
    target.mIvBack = null;
    target.mTvRealName = null;
    target.mTvIdCard = null;

    // Removing the listeners drops their captured references to the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
