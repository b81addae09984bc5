/*
 * Binds the toolbar and back-icon fields of BaseWebActivity to views found by id under the given
 * root, and clears them on unbind. findRequiredViewAsType fails when a view is missing or of the
 * wrong type. unbind nulls target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.talvatro.yc.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'", CommonToolbar.class);
    target.mIvGO = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mIvGO'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbar = null;
    target.mIvGO = null;
  }
}
