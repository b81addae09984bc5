/*
 * Binds NetpointBusinessScopeActivity's tv_content view to tvContent and clears it on unbind.
 * findRequiredViewAsType fails if the layout lacks that id or it is not a TextView. Unbinding
 * twice throws IllegalStateException because target is already null.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class NetpointBusinessScopeActivity_ViewBinding implements Unbinder {
  private NetpointBusinessScopeActivity target;

  @UiThread
  public NetpointBusinessScopeActivity_ViewBinding(NetpointBusinessScopeActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetpointBusinessScopeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
