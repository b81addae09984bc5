/*
 * Binds the three bottom bar items and the red dot view of FinalFinalMainActivity to views found
 * by id under the given root, and nulls them on unbind. The bar items are checked as
 * BottomBarItem, while the red dot is taken as a plain View. Any missing view makes the lookup
 * fail at bind time. unbind clears target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.talvatro.yc.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarItem;
import com.talvatro.yc.R;

public class FinalFinalMainActivity_ViewBinding implements Unbinder {
  private FinalFinalMainActivity target;

  @UiThread
  public FinalFinalMainActivity_ViewBinding(FinalFinalMainActivity target, View source) {
    this.target = target;

    target.mBottomBarItemHome = Utils.findRequiredViewAsType(source, R.id.bbi_home, "field 'mBottomBarItemHome'", BottomBarItem.class);
    target.mBottomBarItemNetPoint = Utils.findRequiredViewAsType(source, R.id.bbi_net_point, "field 'mBottomBarItemNetPoint'", BottomBarItem.class);
    target.mBottomBarItemMy = Utils.findRequiredViewAsType(source, R.id.bbi_my, "field 'mBottomBarItemMy'", BottomBarItem.class);
    target.redcircle = Utils.findRequiredView(source, R.id.redcircle, "field 'redcircle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalFinalMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBarItemHome = null;
    target.mBottomBarItemNetPoint = null;
    target.mBottomBarItemMy = null;
    target.redcircle = null;
  }
}
