/*
 * Fills a NewsItemHolder's mImg and mTitle from iv_news_title and tv_news_title in the row view.
 * In unbind it nulls both fields and the target, and it throws on a second call.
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

public class NewsItemHolder_ViewBinding implements Unbinder {
  private NewsItemHolder target;

  @UiThread
  public NewsItemHolder_ViewBinding(NewsItemHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes this throw IllegalStateException during
    // construction.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_news_title, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
  }
}
