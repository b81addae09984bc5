/*
 * Links MyWebViewActivity's WebView, progress bar and toolbar fields to views found by id, and
 * clears them again in unbind.
 */
package com.talvatro.yc.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;

public class MyWebViewActivity_ViewBinding implements Unbinder {
  private MyWebViewActivity target;

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time with the field name in the message if the id is missing or
    // has another view type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mPbWebView = Utils.findRequiredViewAsType(source, R.id.pb_webview, "field 'mPbWebView'", ProgressBar.class);
    target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'", CommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebViewActivity target = this.target;
    // unbind may run only once: the first call nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPbWebView = null;
    target.mCommonToolbar = null;
  }
}
