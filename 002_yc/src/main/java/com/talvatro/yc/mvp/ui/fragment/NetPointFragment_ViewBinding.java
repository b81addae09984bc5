/*
 * Binds the fragment's view fields by looking up each id in the source view, and checks the type
 * of each field except fakeStatusBar; a missing view fails in the constructor with the field's
 * name in the message. unbind nulls the same five fields and the target reference, and a second
 * call throws IllegalStateException. After unbinding, the fragment's onRefresh finds iRecyclerView
 * null and skips its work.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.NiceSpinner;

public class NetPointFragment_ViewBinding implements Unbinder {

  private NetPointFragment target;

  @UiThread
  public NetPointFragment_ViewBinding(NetPointFragment target, View source) {
    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar_n, "field 'fakeStatusBar'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mSpinnerWrap = Utils.findRequiredViewAsType(source, R.id.spinner_wrap, "field 'mSpinnerWrap'", LinearLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_np_type, "field 'mSpinner'", NiceSpinner.class);
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetPointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.mTitle = null;
    target.mSpinnerWrap = null;
    target.mSpinner = null;
    target.iRecyclerView = null;
  }
}
