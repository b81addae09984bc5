/*
 * Binds OpenLinesActivity's four views by id and wires the delete-search icon to onViewClicked,
 * keeping that view so unbind can detach its listener. Clicks go through
 * DebouncingOnClickListener, which ignores a click that follows another too closely. unbind clears
 * each field and the listener. It may run only once: a repeat throws IllegalStateException because
 * target is already null.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class OpenLinesActivity_ViewBinding implements Unbinder {
  private OpenLinesActivity target;

  private View deleteSearchKeyView;

  @UiThread
  public OpenLinesActivity_ViewBinding(final OpenLinesActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_open_lines, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_open_lines, "field 'mEtSearch'", EditText.class);
    // The description names both the field and the click method, so an error about a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.iv_delete_search_key, "field 'mIvDeleteSearch' and method 'onViewClicked'");
    target.mIvDeleteSearch = Utils.castView(view, R.id.iv_delete_search_key, "field 'mIvDeleteSearch'", ImageView.class);
    deleteSearchKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvNoSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_no_search_result_tip, "field 'mTvNoSearchResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLinesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtSearch = null;
    target.mIvDeleteSearch = null;
    target.mTvNoSearchResult = null;

    // Removing the listener drops the click handler's reference to the activity, and clearing
    // deleteSearchKeyView releases the view.
    deleteSearchKeyView.setOnClickListener(null);
    deleteSearchKeyView = null;
  }
}
