/*
 * Binds MyMessageActivity's annotated fields from the inflated layout and wires its three category
 * rows to onViewClicked. Every lookup is required, so a missing id or a wrong view type fails in
 * the constructor rather than leaving a field null. The three click targets are kept in fields
 * only so unbind can detach their listeners. unbind also nulls every bound field and may run once
 * per binding.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  /**
   * Kept so unbind can remove the click listeners this constructor installs.
   */
  private View viewLlAct;
  private View viewLlSys;
  private View viewLlKf;

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: it is found as a plain View, cast into the field's type, then
    // given a listener.
    View view;
    // Runs on the UI thread; the activity's view fields are usable only after this constructor
    // returns.
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
    target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'", CommonToolbar.class);
    target.mToolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'mToolbarMore'", TextView.class);
    target.tvRedCircle1 = Utils.findRequiredViewAsType(source, R.id.tv_red_circle1, "field 'tvRedCircle1'", TextView.class);
    target.tvContentAct = Utils.findRequiredViewAsType(source, R.id.tv_content_act, "field 'tvContentAct'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.tvRedCircle2 = Utils.findRequiredViewAsType(source, R.id.tv_red_circle2, "field 'tvRedCircle2'", TextView.class);
    target.tvContentSys = Utils.findRequiredViewAsType(source, R.id.tv_content_sys, "field 'tvContentSys'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.tvRedCircle3 = Utils.findRequiredViewAsType(source, R.id.tv_red_circle3, "field 'tvRedCircle3'", TextView.class);
    target.tvContentKf = Utils.findRequiredViewAsType(source, R.id.tv_content_kf, "field 'tvContentKf'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
    // ll_msg is bound as a field only and gets no click handler.
    target.Llmsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'Llmsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_act, "field 'Llact' and method 'onViewClicked'");
    target.Llact = Utils.castView(view, R.id.ll_act, "field 'Llact'", LinearLayout.class);
    viewLlAct = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sys, "field 'Llsys' and method 'onViewClicked'");
    target.Llsys = Utils.castView(view, R.id.ll_sys, "field 'Llsys'", LinearLayout.class);
    viewLlSys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kf, "field 'Llkf' and method 'onViewClicked'");
    target.Llkf = Utils.castView(view, R.id.ll_kf, "field 'Llkf'", LinearLayout.class);
    viewLlKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
    target.mCommonToolbar = null;
    target.mToolbarMore = null;
    target.tvRedCircle1 = null;
    target.tvContentAct = null;
    target.tvDate1 = null;
    target.tvRedCircle2 = null;
    target.tvContentSys = null;
    target.tvDate2 = null;
    target.tvRedCircle3 = null;
    target.tvContentKf = null;
    target.tvDate3 = null;
    target.Llmsg = null;
    target.Llact = null;
    target.Llsys = null;
    target.Llkf = null;

    // Removing the listeners stops the rows from reaching the activity through this binding after
    // unbind.
    viewLlAct.setOnClickListener(null);
    viewLlAct = null;
    viewLlSys.setOnClickListener(null);
    viewLlSys = null;
    viewLlKf.setOnClickListener(null);
    viewLlKf = null;
  }
}
