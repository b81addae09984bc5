/*
 * Connects BusInquiriesActivity to its layout. The constructor finds the five annotated views by
 * id, assigns them to the activity's fields, and attaches a debounced click listener on the clear
 * button that calls clearInquiryHistory with the clicked view. unbind reverses this. It clears the
 * target first, so a second call throws IllegalStateException, then sets the fields to null and
 * detaches the listener.
 */
package com.talvatro.yc.mvp.ui.activity.businq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.flowlayuot.FlowLayoutScrollView;

public class BusInquiriesActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind; the check there relies on it to detect a
   * second unbind.
   */
  private BusInquiriesActivity target;

  private View clearHistoryView;

  @UiThread
  public BusInquiriesActivity_ViewBinding(final BusInquiriesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or its view has a
    // different type, so the layout and these fields must stay in step.
    target.mIRVBusInquiries = Utils.findRequiredViewAsType(source, R.id.irv_bus_inquiries, "field 'mIRVBusInquiries'", IRecyclerView.class);
    target.mFsv = Utils.findRequiredViewAsType(source, R.id.fsv_bus_inquiries_history, "field 'mFsv'", FlowLayoutScrollView.class);
    target.mLlAlert = Utils.findRequiredViewAsType(source, R.id.ll_bus_inquiries_alert, "field 'mLlAlert'", LinearLayout.class);
    target.mEtBusInquireLineNum = Utils.findRequiredViewAsType(source, R.id.et_bus_inquire_line_num, "field 'mEtBusInquireLineNum'", EditText.class);
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_bus_inquiries_history, "field 'mLlHistory'", LinearLayout.class);
    // The clear button has no field; its View is kept only so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_bus_inquiry_history_clear, "method 'clearInquiryHistory'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because clearInquiryHistory takes a View parameter.
        target.clearInquiryHistory(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusInquiriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIRVBusInquiries = null;
    target.mFsv = null;
    target.mLlAlert = null;
    target.mEtBusInquireLineNum = null;
    target.mLlHistory = null;

    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
