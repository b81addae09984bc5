/*
 * Wires BasicInfoActivity's fields and clicks to its layout. The constructor finds each required
 * view under source by id, casts it to the field's type and stores it in the activity. The avatar,
 * the toolbar button and four row views also get a debouncing click listener that forwards to
 * onViewClicked, and those six views are kept here. unbind reverses this: it drops the target,
 * nulls every bound field, and detaches and forgets the six listeners.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.CircleImageView;

public class BasicInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private BasicInfoActivity target;

    /**
     * Views with attached listeners, kept only so unbind can detach them.
     */
    private View toolbarMoreView;
    private View civAvatarView;
    private View llGenderView;
    private View llBirthdayView;
    private View llProfessionView;
    private View llMyQrCodeView;

    @UiThread
    public BasicInfoActivity_ViewBinding(BasicInfoActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType fails with the quoted description when the id is absent or
        // of the wrong type, so the layout must contain every bound id.
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        // The avatar is both a field and a click target, so it is found once, cast for the field
        // and kept for its listener.
        view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'onViewClicked'");
        target.mCivAvatar = Utils.castView(view, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
        civAvatarView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mTvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfession'", TextView.class);
        target.mIvArrowGender = Utils.findRequiredViewAsType(source, R.id.iv_arrow_gender, "field 'mIvArrowGender'", ImageView.class);
        target.mIvArrowBirthday = Utils.findRequiredViewAsType(source, R.id.iv_arrow_birthday, "field 'mIvArrowBirthday'", ImageView.class);
        target.mIvArrowProfession = Utils.findRequiredViewAsType(source, R.id.iv_arrow_profession, "field 'mIvArrowProfession'", ImageView.class);
        // The toolbar button and the row layouts are click targets only; no field of the activity
        // holds them.
        view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'onViewClicked'");
        toolbarMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
        llGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
        llBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_profession, "method 'onViewClicked'");
        llProfessionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_qr_code, "method 'onViewClicked'");
        llMyQrCodeView = view;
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
        BasicInfoActivity target = this.target;
        // A second call throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNickName = null;
        target.mTvGender = null;
        target.mCivAvatar = null;
        target.mTvBirthday = null;
        target.mTvProfession = null;
        target.mIvArrowGender = null;
        target.mIvArrowBirthday = null;
        target.mIvArrowProfession = null;

        // Detaching the listeners means the views no longer reference the activity through them.
        civAvatarView.setOnClickListener(null);
        civAvatarView = null;
        toolbarMoreView.setOnClickListener(null);
        toolbarMoreView = null;
        llGenderView.setOnClickListener(null);
        llGenderView = null;
        llBirthdayView.setOnClickListener(null);
        llBirthdayView = null;
        llProfessionView.setOnClickListener(null);
        llProfessionView = null;
        llMyQrCodeView.setOnClickListener(null);
        llMyQrCodeView = null;
    }
}
