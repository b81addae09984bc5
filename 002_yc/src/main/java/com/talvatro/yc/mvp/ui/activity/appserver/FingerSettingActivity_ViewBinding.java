/*
 * Looks up FingerSettingActivity's toggleButton and Llcontent by id in source, throwing if either
 * is missing or of another class. unbind nulls both fields and fails if called a second time.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.togglebutton.ToggleButton;

@SuppressWarnings("ALL")
public class FingerSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; this null is what makes a repeat call throw.
   */
  private FingerSettingActivity target;

  @UiThread
  public FingerSettingActivity_ViewBinding(FingerSettingActivity target, View source) {
    this.target = target;

    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", ToggleButton.class);
    target.Llcontent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'Llcontent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleButton = null;
    target.Llcontent = null;
  }
}
