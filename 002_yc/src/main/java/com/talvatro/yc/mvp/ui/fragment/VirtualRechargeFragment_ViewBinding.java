/*
 * Connects a VirtualRechargeFragment to its inflated view. The constructor finds the iv_loading
 * view, stores it in the fragment's mIvLoading and in loadingView, and installs a click listener
 * that forwards to loadingSuccess. unbind undoes this exactly once by clearing the field and
 * removing the listener, and a second call throws.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class VirtualRechargeFragment_ViewBinding implements Unbinder {
  private VirtualRechargeFragment target;

  private View loadingView;

  @UiThread
  public VirtualRechargeFragment_ViewBinding(final VirtualRechargeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when source has no iv_loading view; the string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_loading, "field 'mIvLoading' and method 'loadingSuccess'");
    target.mIvLoading = Utils.castView(view, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    // Kept so that unbind can remove the listener without going through the fragment.
    loadingView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a rapid double tap reaches loadingSuccess only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loadingSuccess();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualRechargeFragment target = this.target;
    // this.target is nulled before the fields are cleared, so any later unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;

    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
