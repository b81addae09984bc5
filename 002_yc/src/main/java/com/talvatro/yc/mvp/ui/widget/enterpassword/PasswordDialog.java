/*
 * Wraps a PasswordView in a full-width PopupWindow and wires its three controls in the
 * constructor: the finish watcher forwards to the current listener field, the close icon
 * dismisses, and the forgotten-password link routes with ARouter and then dismisses. The setters
 * and clear methods after that only pass through to that field or to the view.
 */
package com.talvatro.yc.mvp.ui.widget.enterpassword;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Bottom popup for the trading password: a PasswordView with its own number pad. It tells its
 * listener the six digits once the last one is entered; the close icon dismisses it and the
 * forgotten-password link opens the set-trading-password flow.
 */
public class PasswordDialog extends android.widget.PopupWindow {

    private final PasswordView passwordView;
    private PasswordInputListener inputListener;

    public PasswordDialog(Context context) {
        this(context, null);
    }

    public PasswordDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordView = new PasswordView(context);
        setContentView(passwordView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup can take key input while shown.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // One watcher, added once, hands the password to whichever listener is set at that time.
        passwordView.setOnFinishInput(new PasswordInputListener() {
            @Override
            public void inputFinish(String password) {
                if (inputListener != null) {
                    inputListener.inputFinish(password);
                }
            }
        });
        passwordView.getImgCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        passwordView.getTvForgetPwd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route gets activity_from_type set to activity_from_forget_tp; the popup is
                // closed after navigation is requested.
                ARouter.getInstance().build("/Tft/newSetTpGetCode")
                        .withString("activity_from_type", "activity_from_forget_tp")
                        .navigation();
                dismiss();
            }
        });
    }

    public PasswordView getPasswordView() {
        return passwordView;
    }

    public void setPasswordInputListener(PasswordInputListener listener) {
        // One listener at a time: each setter replaces the last, and null makes a finished
        // password go nowhere.
        this.inputListener = listener;
    }

    /**
     * Same as setPasswordInputListener, as is setListener.
     */
    public void setInputListener(PasswordInputListener listener) {
        setPasswordInputListener(listener);
    }

    public void setListener(PasswordInputListener listener) {
        setPasswordInputListener(listener);
    }

    /**
     * The amount shown above the digit slots, as given (e.g. "￥10.00").
     */
    public void setAmountText(String amount) {
        // Sets the text exactly as passed, so formatting the amount is up to the caller.
        passwordView.getTvAmount().setText(amount);
    }

    /**
     * Another name for setAmountText.
     */
    public void setAmount(String amount) {
        setAmountText(amount);
    }

    /**
     * Empties the six slots so the password can be typed again.
     */
    public void clearPassword() {
        passwordView.clearPassword();
    }

    public void clear() {
        clearPassword();
    }
}
