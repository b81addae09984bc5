/*
 * Builds the sheet's views in code from the arguments and reports what happened through one
 * listener field. Each tappable row dismisses the sheet before calling its listener method, and
 * onCancel and onDismiss add the platform's own cancel and close events, so every close also
 * reaches onDismissed. onStart then moves the window to the bottom edge at full width.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatro.yc.app.utils.TFTUtils;

/**
 * Bottom sheet that asks how to pay an order: channel one is Alipay, channel two WeChat Pay. The
 * order description and amount (in fen) come from the arguments "payment_dialog_order_desc" and
 * "payment_dialog_order_amount". Choosing a channel closes the sheet and tells the listener.
 */
public class PayChannelDialog extends DialogFragment {

    private PayChannelListener listener;

    public void setListener(PayChannelListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "pay_channel_dialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Missing arguments leave an empty description and an amount of 0 rather than failing.
        String orderDesc = "";
        int amount = 0;
        Bundle args = getArguments();
        if (args != null) {
            orderDesc = args.getString("payment_dialog_order_desc", "");
            amount = args.getInt("payment_dialog_order_amount", 0);
        }

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        root.addView(row("选择支付方式", 16, Color.parseColor("#333333"), false));
        root.addView(row(orderDesc, 14, Color.parseColor("#666666"), false));
        // The amount goes through TFTUtils.parseAmount and is shown after the "￥" sign exactly as
        // that call returns it.
        root.addView(row("￥" + TFTUtils.parseAmount(amount), 22, Color.parseColor("#333333"), false));

        TextView channelOne = row("支付宝支付", 16, Color.parseColor("#333333"), true);
        channelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the sheet even when no listener is set; the listener
                // then hears the channel here, while onDismissed comes separately from onDismiss.
                dismiss();
                if (listener != null) {
                    listener.onChannelOneSelected();
                }
            }
        });
        root.addView(channelOne);

        TextView channelTwo = row("微信支付", 16, Color.parseColor("#333333"), true);
        channelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onChannelTwoSelected();
                }
            }
        });
        root.addView(channelTwo);

        TextView cancel = row("取消", 16, Color.parseColor("#999999"), true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not pass through onCancel, so this row reports onCancelled itself,
                // once, and onDismiss adds onDismissed.
                dismiss();
                if (listener != null) {
                    listener.onCancelled();
                }
            }
        });
        root.addView(cancel);
        return root;
    }

    /**
     * Makes one full-width centered text row; tappable rows get 14 dp of padding on each side and
     * the others 8 dp, e.g. 42 px and 24 px at density 3.
     */
    private TextView row(String text, int textSizeSp, int color, boolean clickable) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, clickable ? 14 : 8,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setClickable(clickable);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A full-width sheet along the bottom edge.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // The window's existing attributes are edited and written back, so only gravity and
            // width change; without a dialog or window nothing is set.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Back key or a tap outside: the choice was cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel is followed by a dismiss, so the listener also hears onDismissed after this.
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reached on every close, whichever way it happened, so onDismissed is the one callback a
        // listener can count on.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * A close reports one of the two channels or onCancelled, and onDismissed as well.
     */
    public interface PayChannelListener {
        /** Alipay. */
        void onChannelOneSelected();

        /** WeChat Pay. */
        void onChannelTwoSelected();

        void onCancelled();

        void onDismissed();
    }
}
