/*
 * Binds FinalDiscoveryFragment's web view, back icon and title view with ButterKnife. The
 * constructor looks up each view by id and assigns it, and unbind clears all three fields. A
 * second unbind throws.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class FinalDiscoveryFragment_ViewBinding implements Unbinder {
  private FinalDiscoveryFragment target;

  @UiThread
  public FinalDiscoveryFragment_ViewBinding(FinalDiscoveryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the stated class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_find, "field 'webView'", WebView.class);
    target.mIvGoBack = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'mIvGoBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalDiscoveryFragment target = this.target;
    // target is nulled on the first call, so repeating unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mIvGoBack = null;
    target.mTvTitle = null;
  }
}
