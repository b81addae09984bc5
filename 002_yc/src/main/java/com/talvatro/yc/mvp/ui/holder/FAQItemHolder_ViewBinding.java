/*
 * Fills an FAQItemHolder's ivTtype and tvType from the item view by id, and clears them again in
 * unbind, which may run only once.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class FAQItemHolder_ViewBinding implements Unbinder {
  private FAQItemHolder target;

  @UiThread
  public FAQItemHolder_ViewBinding(FAQItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class, so a layout that drops or retypes iv_type fails at bind time.
    target.ivTtype = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivTtype'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTtype = null;
    target.tvType = null;
  }
}
