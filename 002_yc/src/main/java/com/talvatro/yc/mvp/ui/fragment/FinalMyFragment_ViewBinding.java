/*
 * Connects FinalMyFragment to its inflated layout for ButterKnife. The constructor finds each
 * required view by id, casts and stores the typed ones into the fragment's fields, and attaches
 * debouncing click listeners that forward to the fragment's click methods. Each view that gets a
 * listener is also kept in a private field here, so unbind can detach the listener and drop the
 * reference. unbind clears the fragment's fields and this object's target, and a second unbind
 * call throws.
 */
package com.talvatro.yc.mvp.ui.fragment;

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
import com.talvatro.yc.mvp.ui.widget.CircleImageView;
import com.talvatro.yc.mvp.ui.widget.RoundImageView;

public class FinalMyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it for null to detect a repeated
     * call.
     */
    private FinalMyFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; toolbarMoreView and
     * namePhoneView have no matching field in the fragment.
     */
    private View headPortraitView;
    private View userMbpView;
    private View tradingView;
    private View messageView;
    private View tffView;
    private View bankCardView;
    private View rnAuthenticationView;
    private View baseInfoSetView;
    private View toolbarMoreView;
    private View shareView;
    private View namePhoneView;

    /**
     * Takes the inflated root as source. Each lookup fails with its description string when the id
     * is missing from the layout.
     */
    @UiThread
    public FinalMyFragment_ViewBinding(final FinalMyFragment target, View source) {
        this.target = target;

        View view;
        // The head portrait is both a bound field and a click source, so it is found once as a
        // plain View, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.civ_user_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
        target.mIvHeadPortrait = Utils.castView(view, R.id.civ_user_head_portrait, "field 'mIvHeadPortrait'", RoundImageView.class);
        headPortraitView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled. doClick passes the clicked view on so that onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one call and need nothing at unbind
        // beyond nulling the field.
        target.mCivHasMessage = Utils.findRequiredViewAsType(source, R.id.civ_my_has_message, "field 'mCivHasMessage'", CircleImageView.class);
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar_n, "field 'fakeStatusBar'");
        view = Utils.findRequiredView(source, R.id.tv_my_user_mbp, "field 'mTvMyUserMbp' and method 'onViewClicked'");
        target.mTvMyUserMbp = Utils.castView(view, R.id.tv_my_user_mbp, "field 'mTvMyUserMbp'", TextView.class);
        userMbpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_my_trading, "field 'mLlMyTrading' and method 'onViewClicked'");
        target.mLlMyTrading = Utils.castView(view, R.id.ll_my_trading, "field 'mLlMyTrading'", LinearLayout.class);
        tradingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_message, "field 'mLlMyMessage' and method 'onViewClicked'");
        target.mLlMyMessage = Utils.castView(view, R.id.ll_my_message, "field 'mLlMyMessage'", LinearLayout.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_tff, "field 'mLlMyTff' and method 'onViewClicked'");
        target.mLlMyTff = Utils.castView(view, R.id.ll_my_tff, "field 'mLlMyTff'", LinearLayout.class);
        tffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_bank_card, "field 'mLlMyBankCard' and method 'onViewClicked'");
        target.mLlMyBankCard = Utils.castView(view, R.id.ll_my_bank_card, "field 'mLlMyBankCard'", LinearLayout.class);
        bankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_rn_authentication, "field 'mLlMyRNAuthentication' and method 'onViewClicked'");
        target.mLlMyRNAuthentication = Utils.castView(view, R.id.ll_my_rn_authentication, "field 'mLlMyRNAuthentication'", LinearLayout.class);
        rnAuthenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        // This row and the share row call their own handlers rather than onViewClicked, and they
        // take no view argument.
        view = Utils.findRequiredView(source, R.id.ll_my_user_base_info_set, "field 'llMyUserBaseInfoSet' and method 'onClickBaseInfoSet'");
        target.llMyUserBaseInfoSet = Utils.castView(view, R.id.ll_my_user_base_info_set, "field 'llMyUserBaseInfoSet'", LinearLayout.class);
        baseInfoSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBaseInfoSet();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_share, "field 'llMyShare' and method 'onClickShare'");
        target.llMyShare = Utils.castView(view, R.id.ll_my_share, "field 'llMyShare'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        target.redCircle = Utils.findRequiredView(source, R.id.v_mseeage_circle, "field 'redCircle'");
        target.mTvHasRealNameAuth = Utils.findRequiredViewAsType(source, R.id.tv_has_realname_auth, "field 'mTvHasRealNameAuth'", TextView.class);
        // toolbar_more is looked up only for its click method; the fragment has no field for it,
        // and ll_name_phone below is handled the same way.
        view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'onClickToolbarMore'");
        toolbarMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToolbarMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name_phone, "method 'onViewClicked'");
        namePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FinalMyFragment target = this.target;
        // Clearing target before anything else makes a second unbind fail here instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in the fragment that reads these fields sees null.
        target.mIvHeadPortrait = null;
        target.mCivHasMessage = null;
        target.fakeStatusBar = null;
        target.mTvMyUserMbp = null;
        target.mTvNickName = null;
        target.mLlMyTrading = null;
        target.mLlMyMessage = null;
        target.mLlMyTff = null;
        target.mLlMyBankCard = null;
        target.mLlMyRNAuthentication = null;
        target.toolbarBack = null;
        target.llMyUserBaseInfoSet = null;
        target.llMyShare = null;
        target.redCircle = null;
        target.mTvHasRealNameAuth = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // the anonymous listeners that point back to the fragment.
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        userMbpView.setOnClickListener(null);
        userMbpView = null;
        tradingView.setOnClickListener(null);
        tradingView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        tffView.setOnClickListener(null);
        tffView = null;
        bankCardView.setOnClickListener(null);
        bankCardView = null;
        rnAuthenticationView.setOnClickListener(null);
        rnAuthenticationView = null;
        baseInfoSetView.setOnClickListener(null);
        baseInfoSetView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        toolbarMoreView.setOnClickListener(null);
        toolbarMoreView = null;
        namePhoneView.setOnClickListener(null);
        namePhoneView = null;
    }
}
