/*
 * Connects a YCRefundAliPayActivity to its layout. It fills the two input fields and the ensure
 * button by id and gives the button a debounced listener that calls onViewClicked. unbind nulls
 * the fields, removes the listener and throws if called twice.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class YCRefundAliPayActivity_ViewBinding implements Unbinder {
  private YCRefundAliPayActivity target;

  /**
   * The button is kept here so unbind can clear its listener after the activity's field is nulled.
   */
  private View viewEnsure;

  @UiThread
  public YCRefundAliPayActivity_ViewBinding(final YCRefundAliPayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from source or the view has another type.
    target.mEtYrupHolderName = Utils.findRequiredViewAsType(source, R.id.et_yrup_holder_name, "field 'mEtYrupHolderName'", EditText.class);
    target.mEtYrupHolderIdNum = Utils.findRequiredViewAsType(source, R.id.et_yrup_holder_id_num, "field 'mEtYrupHolderIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yrup_ensure, "field 'mTvYrupEnsure' and method 'onViewClicked'");
    target.mTvYrupEnsure = Utils.castView(view, R.id.tv_yrup_ensure, "field 'mTvYrupEnsure'", TextView.class);
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debounce means a quick double tap submits once.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YCRefundAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtYrupHolderName = null;
    target.mEtYrupHolderIdNum = null;
    target.mTvYrupEnsure = null;

    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
