/*
 * Binds a StuCardViewHolder's views from its item layout and sends clicks on the apply area and
 * the card area to its onViewClicked method. Both clickable views get a ButterKnife
 * DebouncingOnClickListener that forwards the tapped view, so onViewClicked can tell them apart by
 * id. The two views are also kept here so that unbind can remove their listeners after it nulls
 * the holder's fields. Any missing view, or one of the wrong type, makes construction throw.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class StuCardViewHolder_ViewBinding implements Unbinder {
  private StuCardViewHolder target;

  /**
   * Kept only so unbind can detach the click listeners set on these views.
   */
  private View applyView;
  private View backView;

  @UiThread
  public StuCardViewHolder_ViewBinding(final StuCardViewHolder target, View source) {
    this.target = target;

    target.tvItemStuCardTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_stu_card_type_desc, "field 'tvItemStuCardTypeDesc'", TextView.class);
    View view;
    // Found as a plain View and then cast, so the same view serves as the field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ll_stu_card_apply, "field 'llStuCardApply' and method 'onViewClicked'");
    target.llStuCardApply = Utils.castView(view, R.id.ll_stu_card_apply, "field 'llStuCardApply'", LinearLayout.class);
    applyView = view;
    // DebouncingOnClickListener ignores a repeat tap that comes in quick succession, so a double
    // tap does not start two applications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stu_card_bg, "field 'llStuCardBg' and method 'onViewClicked'");
    target.llStuCardBg = Utils.castView(view, R.id.ll_stu_card_bg, "field 'llStuCardBg'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivStuCardBg = Utils.findRequiredViewAsType(source, R.id.iv_item_stu_card_bg, "field 'ivStuCardBg'", ImageView.class);
    // Stored as a plain View, so no type check applies beyond the view being present.
    target.mLastItemBottomMargin = Utils.findRequiredView(source, R.id.view_last_item_bottom_margin, "field 'mLastItemBottomMargin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder reference is dropped first; a second unbind throws before it touches any view.
    StuCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemStuCardTypeDesc = null;
    target.llStuCardApply = null;
    target.llStuCardBg = null;
    target.ivStuCardBg = null;
    target.mLastItemBottomMargin = null;

    // Removing the listeners drops the references from these views back to the holder.
    applyView.setOnClickListener(null);
    applyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
