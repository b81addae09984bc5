/*
 * Wires the six view fields of ApplyStuCardOrderDetailActivity to views inside a given source
 * view, and later clears them. The constructor keeps the target and looks up each field by
 * resource id. ButterKnife's Utils requires each view to exist and to have the declared type, and
 * fails with an error naming the quoted field otherwise. unbind() may be called at most once after
 * construction.
 */
package com.talvatro.yc.mvp.ui.activity.stucard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class ApplyStuCardOrderDetailActivity_ViewBinding implements Unbinder {
  private ApplyStuCardOrderDetailActivity target;

  @UiThread
  public ApplyStuCardOrderDetailActivity_ViewBinding(ApplyStuCardOrderDetailActivity target,
      View source) {
    this.target = target;

    target.mIvAscodSimpleImg = Utils.findRequiredViewAsType(source, R.id.iv_ascod_simple_img, "field 'mIvAscodSimpleImg'", ImageView.class);
    target.mTvAscodTypeName = Utils.findRequiredViewAsType(source, R.id.tv_ascod_type_name, "field 'mTvAscodTypeName'", TextView.class);
    target.mTvAscodOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_ascod_order_time, "field 'mTvAscodOrderTime'", TextView.class);
    target.mTvAscodOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_ascod_order_status, "field 'mTvAscodOrderStatus'", TextView.class);
    target.mTvAscodTips = Utils.findRequiredViewAsType(source, R.id.tv_ascod_tips, "field 'mTvAscodTips'", TextView.class);
    target.mTvAscodTipsLeft = Utils.findRequiredViewAsType(source, R.id.tv_tv_ascod_tips_left, "field 'mTvAscodTipsLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyStuCardOrderDetailActivity target = this.target;
    // Clearing this.target before the fields makes unbind one-shot, so a second call finds null
    // and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAscodSimpleImg = null;
    target.mTvAscodTypeName = null;
    target.mTvAscodOrderTime = null;
    target.mTvAscodOrderStatus = null;
    target.mTvAscodTips = null;
    target.mTvAscodTipsLeft = null;
  }
}
