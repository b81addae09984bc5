/*
 * Connects NewHomeFragment to its inflated layout. The constructor looks up four views into the
 * fragment's fields and attaches debounced click listeners to four more views, all of which call
 * onViewClicked. The click views are also kept in this object's own fields, so unbind can remove
 * their listeners after the fragment's references are cleared. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  private View viewHelp;

  private View viewSimCard;

  private View viewEntityCard;

  private View viewTrafficQr;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted string names the field in that error.
    target.mMarqueeview = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeview'", MarqueeView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRvCore = Utils.findRequiredViewAsType(source, R.id.rv_core, "field 'mRvCore'", RecyclerView.class);
    target.mTvWelcomeNewHome = Utils.findRequiredViewAsType(source, R.id.tv_welcome_new_home, "field 'mTvWelcomeNewHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help_new_fragment, "method 'onViewClicked'");
    viewHelp = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_traffic_qr_new_home, "method 'onViewClicked'");
    viewTrafficQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sim_card_new_home, "method 'onViewClicked'");
    viewSimCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_entity_card_new_home, "method 'onViewClicked'");
    viewEntityCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a repeated unbind fails fast instead of running the clean-up
    // twice.
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeview = null;
    target.mBanner = null;
    target.mRvCore = null;
    target.mTvWelcomeNewHome = null;

    // Removing each listener drops the anonymous class's reference to the fragment held by the
    // view.
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewTrafficQr.setOnClickListener(null);
    viewTrafficQr = null;
    viewSimCard.setOnClickListener(null);
    viewSimCard = null;
    viewEntityCard.setOnClickListener(null);
    viewEntityCard = null;
  }
}
