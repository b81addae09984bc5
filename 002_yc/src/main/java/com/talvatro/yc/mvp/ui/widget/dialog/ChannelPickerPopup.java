/*
 * A full-screen PopupWindow that lists payment channels as rows at the bottom of the screen. The
 * root fills the screen and closes the popup when tapped. Inside it, rows is rebuilt by
 * setChannelPickerEnabled, which the constructor first calls with true. Pickable rows close the
 * popup and then pass their channel to the listener; greyed card rows get no click of their own.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvatro.yc.mvp.model.entity.PaymentChannel;

import java.util.List;

/**
 * The pay channels of the payment popup, one row each along the bottom of the screen; a tapped
 * channel is told to the listener and the picker closes. Bank cards (channel type 4) can be picked
 * only while quick pay is on.
 */
public class ChannelPickerPopup extends PopupWindow {

    private final LinearLayout rows;
    private final List<PaymentChannel> channels;
    private final OnChannelSelectListener listener;

    public interface OnChannelSelectListener {
        void onChannelSelected(PaymentChannel channel);
    }

    public ChannelPickerPopup(Context context, List<PaymentChannel> channels, OnChannelSelectListener listener) {
        super(context);
        this.channels = channels;
        this.listener = listener;
        // The root fills the screen with bottom gravity, so the white rows sit at the bottom and
        // the rest of the screen shows the popup background.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        root.addView(rows, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets Back reach the popup and close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        // A tap outside the rows lands on the root and closes the picker. A tap on the title row
        // or a greyed card row does the same, because those rows are not clickable and let the tap
        // through.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The first build shows card rows as pickable.
        setChannelPickerEnabled(true);
    }

    public void setChannelPickerEnabled(boolean enabled) {
        // Old rows are cleared so each call rebuilds the list from channels, title row first.
        rows.removeAllViews();
        rows.addView(row("选择支付方式", Color.parseColor("#333333")));
        for (final PaymentChannel channel : channels) {
            // Only channel type 4 counts as a card; every other type is always pickable.
            boolean card = channel.getPaymentType() == 4;
            // A card with a card number shows the name, a space, then the number. A card without a
            // number shows only the name.
            String name = channel.getChannelName() + (card && !TextUtils.isEmpty(channel.getCreditCardNo()) ? " " + channel.getCreditCardNo() : "");
            TextView row = row(name, Color.parseColor(!card || enabled ? "#333333" : "#999999"));
            if (!card || enabled) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker closes before the listener hears the channel.
                        dismiss();
                        listener.onChannelSelected(channel);
                    }
                });
            }
            rows.addView(row);
        }
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(rows.getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 14 dp converted to pixels for this screen, e.g. 28 px at a density of 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, rows.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
