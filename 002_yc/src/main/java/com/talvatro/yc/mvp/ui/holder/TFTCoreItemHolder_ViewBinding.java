/*
 * Binds the icon ImageView and title TextView of a TFTCoreItemHolder by id when constructed, and
 * unbind nulls both fields so the holder drops those views; unbind works only once.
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

public class TFTCoreItemHolder_ViewBinding implements Unbinder {
  private TFTCoreItemHolder target;

  @UiThread
  public TFTCoreItemHolder_ViewBinding(TFTCoreItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view found there has another
    // type.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_tft_core_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_tft_core_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TFTCoreItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
  }
}
