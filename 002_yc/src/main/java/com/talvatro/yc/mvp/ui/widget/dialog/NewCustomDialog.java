/*
 * Two-button message dialog built on BaseNiceDialog. intLayoutId supplies the layout, and
 * convertView binds its views, fixes the margin and blocks cancelling by outside touch. It also
 * fills the message and button labels from fragment arguments. Button clicks are forwarded to an
 * optional OnButtonClickListener, and onDestroyView releases the bindings that convertView
 * created.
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

/**
 * Description:  新的对话框
 */

public class NewCustomDialog extends BaseNiceDialog {

    @BindView(R.id.tv_dialog_content)
    TextView mTvContent;
    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    /**
     * Created in convertView and released in onDestroyView, which therefore relies on convertView
     * having run.
     */
    Unbinder unbinder;


    /**
     * May stay null, in which case button clicks do nothing.
     */
    private OnButtonClickListener listener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_new_custom;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

        unbinder = ButterKnife.bind(this, holder.getConvertView());

        setMargin(60);
        // False keeps the dialog open on a touch outside it, so it closes only through code.
        setOutCancel(false);


        //对话框内容
        mTvContent.setText(getArguments().getString("new_custom_dialog_text_content"));

        String left = getArguments().getString("new_custom_dialog_text_left");
        String right = getArguments().getString("new_custom_dialog_text_right");

        // Empty or missing labels leave the layout's own button text in place.
        if (!TextUtils.isEmpty(left)) {
            mBtnLeft.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            mBtnRight.setText(right);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // Both buttons only notify the listener; closing the dialog is left to the
                // listener.
                if (listener != null) {
                    listener.onLeftClick();
                }
                break;
            case R.id.btn_right:
                if (listener != null) {
                    listener.onRightClick();
                }
                break;
        }
    }

    public interface OnButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
