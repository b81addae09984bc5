/*
 * Assigns ApplyStuCardOrderViewHolder's four @BindView fields from the item layout and clears them
 * again. The constructor looks up each ID in source and casts the view to the field's type. unbind
 * drops both the field references and the stored target, so it works only once.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class ApplyStuCardOrderViewHolder_ViewBinding implements Unbinder {
  private ApplyStuCardOrderViewHolder target;

  @UiThread
  public ApplyStuCardOrderViewHolder_ViewBinding(ApplyStuCardOrderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the ID is missing from
    // the layout or the view is not of the given class. Layout edits must therefore keep these IDs
    // and widget types.
    target.mIvItemApplyStuCardPic = Utils.findRequiredViewAsType(source, R.id.iv_item_apply_stu_card_pic, "field 'mIvItemApplyStuCardPic'", ImageView.class);
    target.mTvItemApplyStuCardTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_apply_stu_card_type_desc, "field 'mTvItemApplyStuCardTypeDesc'", TextView.class);
    target.mTvItemApplyStuCardOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_item_apply_stu_card_order_time, "field 'mTvItemApplyStuCardOrderTime'", TextView.class);
    target.mTvItemApplyStuCardOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_apply_stu_card_order_status, "field 'mTvItemApplyStuCardOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyStuCardOrderViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind find null and throw
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvItemApplyStuCardPic = null;
    target.mTvItemApplyStuCardTypeDesc = null;
    target.mTvItemApplyStuCardOrderTime = null;
    target.mTvItemApplyStuCardOrderStatus = null;
  }
}
