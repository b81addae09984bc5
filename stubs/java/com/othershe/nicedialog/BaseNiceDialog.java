/* Stand-in for NiceDialog's BaseNiceDialog (library not served): a support DialogFragment that inflates the layout
 * intLayoutId() returns, hands it to convertView(..) to fill in, and sizes its window from the margin, width, height
 * and dim amount set on it. */
package com.othershe.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseNiceDialog extends DialogFragment {

    private static final String STATE_MARGIN = "nice_dialog_margin";
    private static final String STATE_WIDTH = "nice_dialog_width";
    private static final String STATE_HEIGHT = "nice_dialog_height";
    private static final String STATE_DIM = "nice_dialog_dim";
    private static final String STATE_OUT_CANCEL = "nice_dialog_out_cancel";
    private static final String STATE_LAYOUT = "nice_dialog_layout";

    /** Side margin in dp, used when no width is set. */
    private int margin;
    /** Width and height in dp; 0 means full width less the margins, and wrap content. */
    private int width;
    private int height;
    private float dimAmount = 0.5f;
    private boolean outCancel = true;
    private int layoutIdFromState;

    /** The layout to inflate. */
    public abstract int intLayoutId();

    /** Fills in the inflated layout. */
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(STATE_MARGIN);
            width = savedInstanceState.getInt(STATE_WIDTH);
            height = savedInstanceState.getInt(STATE_HEIGHT);
            dimAmount = savedInstanceState.getFloat(STATE_DIM, 0.5f);
            outCancel = savedInstanceState.getBoolean(STATE_OUT_CANCEL, true);
            layoutIdFromState = savedInstanceState.getInt(STATE_LAYOUT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = intLayoutId();
        if (layoutId == 0) {
            layoutId = layoutIdFromState;
        }
        View view = inflater.inflate(layoutId, container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(outCancel);
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (width == 0) {
            lp.width = metrics.widthPixels - 2 * dp(margin);
        } else {
            lp.width = dp(width);
        }
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : dp(height);
        window.setAttributes(lp);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_MARGIN, margin);
        outState.putInt(STATE_WIDTH, width);
        outState.putInt(STATE_HEIGHT, height);
        outState.putFloat(STATE_DIM, dimAmount);
        outState.putBoolean(STATE_OUT_CANCEL, outCancel);
        outState.putInt(STATE_LAYOUT, intLayoutId());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- settings (readable names)

    public BaseNiceDialog setMargin(int marginDp) {
        this.margin = marginDp;
        return this;
    }

    public BaseNiceDialog setWidth(int widthDp) {
        this.width = widthDp;
        return this;
    }

    public BaseNiceDialog setHeight(int heightDp) {
        this.height = heightDp;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /** Shows the dialog (also when the activity's state is already saved). A dialog already shown stays. */
    public BaseNiceDialog show(FragmentManager manager) {
        if (isAdded()) {
            return this;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, getClass().getName() + "@" + System.identityHashCode(this));
        ft.commitAllowingStateLoss();
        return this;
    }

    /** Closes the dialog; does nothing if it was never shown. */
    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }
}
