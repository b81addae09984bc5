/*
 * Binds FeedBackActivity's views: the constructor looks up each view in source by id and assigns
 * it to the matching field, and unbind clears those fields. The ids, field names and types mirror
 * the @BindView annotations in FeedBackActivity, so a change to one of them there has to be
 * matched here.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.NiceSpinner;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has a different type, and the field
    // description is used in the message.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_faq_type, "field 'niceSpinner'", NiceSpinner.class);
    target.mSpinnerWrap = Utils.findRequiredViewAsType(source, R.id.spinner_wrap, "field 'mSpinnerWrap'", LinearLayout.class);
    target.mEtFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'mEtFeedBack'", EditText.class);
    target.mIvScreenShot1 = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot_1, "field 'mIvScreenShot1'", ImageView.class);
    target.mIvScreenShot2 = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot_2, "field 'mIvScreenShot2'", ImageView.class);
    target.mIvScreenShot3 = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot_3, "field 'mIvScreenShot3'", ImageView.class);
    target.mIvScreenShot4 = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot_4, "field 'mIvScreenShot4'", ImageView.class);
    target.mTvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_feed_back, "field 'mTvFeedBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niceSpinner = null;
    target.mSpinnerWrap = null;
    target.mEtFeedBack = null;
    target.mIvScreenShot1 = null;
    target.mIvScreenShot2 = null;
    target.mIvScreenShot3 = null;
    target.mIvScreenShot4 = null;
    target.mTvFeedBack = null;
  }
}
