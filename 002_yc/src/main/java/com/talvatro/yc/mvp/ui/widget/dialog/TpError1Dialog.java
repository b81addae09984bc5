/*
 * Shows a two-button message dialog whose body text and optional button captions are read from its
 * arguments, and forwards taps on either button to a ClickListener set by the caller. convertView
 * binds and fills the views, onViewClicked routes each button id to one listener callback, and
 * onDestroyView releases the bindings made in convertView.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvatro.yc.R;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;

public class TpError1Dialog extends BaseNiceDialog {

    Unbinder unbinder;
    @BindView(R.id.bt_forget_pwd_dialog_tp_error)
    Button mBtnRight;
    @BindView(R.id.bt_reinput_dialog_tp_error)
    Button mBtnLeft;
    private ClickListener listener;
    @BindView(R.id.tv_content_dialog_tp_error)
    TextView mTvContent;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_tp_error;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onRightClick();

        void onLeftClick();
    }


    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

        // Binding must come first, because the view fields used below stay null until this call
        // sets them; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, holder.getConvertView());

        setMargin(20);
        // Turns off cancelling by a tap outside the dialog, so the user has to pick one of the two
        // buttons.
        setOutCancel(false);
        // getArguments() must be non-null here; a missing "content" key passes null, which the
        // TextView shows as empty.
        mTvContent.setText(getArguments().getString("content"));
        String text_left = getArguments().getString("tperror1_dialog_text_left");
        String text_right = getArguments().getString("tperror1_dialog_text_right");
        // An empty or absent caption leaves the button with the text defined in the layout.
        if (!TextUtils.isEmpty(text_left)) {
            mBtnLeft.setText(text_left);
        }
        if (!TextUtils.isEmpty(text_right)) {
            mBtnRight.setText(text_right);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on convertView having run first; until then unbinder is still null.
        unbinder.unbind();
    }

    @OnClick({R.id.bt_reinput_dialog_tp_error, R.id.bt_forget_pwd_dialog_tp_error})
    public void onViewClicked(View view) {
        // The left button carries the reinput id and the right button the forget-password id;
        // while no listener is set, taps on either are ignored.
        switch (view.getId()) {
            case R.id.bt_reinput_dialog_tp_error:
                //左按钮
                if (listener != null) {
                    listener.onLeftClick();
                }
                break;

            case R.id.bt_forget_pwd_dialog_tp_error:
                //右按钮
                if (listener != null) {
                    listener.onRightClick();
                }
                break;

        }

    }
}
