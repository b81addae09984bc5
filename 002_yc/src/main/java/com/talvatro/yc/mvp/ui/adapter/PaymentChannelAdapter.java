/*
 * Lists PaymentChannel rows and, once addFooterView gets a view, one extra row after them that
 * holds that view. onCreateViewHolder wraps the footer view in a bare ViewHolder and inflates
 * item_payment_order into a PaymentOrderHolder for each channel. onBindViewHolder fills only
 * BaseHolder rows, so the footer row is never bound.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.ui.holder.PaymentOrderHolder;
import com.jess.arms.base.BaseHolder;

import java.util.List;

/**
 * The pay channels, a logo and a name each (PaymentOrderHolder rows), in the order they are tried,
 * with an optional footer row after them.
 */
public class PaymentChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 1;
    /**
     * The caller's list, read live, so the row count and order follow it after each notify.
     */
    private final List<PaymentChannel> channels;
    private View footerView;

    public PaymentChannelAdapter(List<PaymentChannel> channels) {
        this.channels = channels;
    }

    /** The adapter's channels; reordering the list and notifying reorders the rows. */
    public List<PaymentChannel> a() {
        return channels;
    }

    /**
     * Passing null removes the footer row again, because getItemCount then adds nothing.
     */
    public void addFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 channels, positions 0 to 2 are channels (type 0) and position 3 is the
        // footer (type 1). That footer position is only counted when footerView is set.
        return position == channels.size() ? TYPE_FOOTER : 0;
    }

    @NonNull
    public BaseHolder<PaymentChannel> getHolder(@NonNull View view, int viewType) {
        return new PaymentOrderHolder(view);
    }

    public int getLayoutId(int viewType) {
        return R.layout.item_payment_order;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return getHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false), viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseHolder) {
            ((BaseHolder<PaymentChannel>) holder).setData(channels.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size() + (footerView == null ? 0 : 1);
    }
}
