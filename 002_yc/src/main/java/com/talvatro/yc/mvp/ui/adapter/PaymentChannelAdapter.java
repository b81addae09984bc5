package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.ui.holder.PaymentOrderHolder;

import java.util.List;

/**
 * The payment channels (PaymentOrderHolder rows) with a footer row after them.
 */
public class PaymentChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 1;
    private final List<PaymentChannel> channels;
    private View footerView;

    public PaymentChannelAdapter(List<PaymentChannel> channels) {
        this.channels = channels;
    }

    public void addFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == channels.size() ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return new PaymentOrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaymentOrderHolder) {
            ((PaymentOrderHolder) holder).setData(channels.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size() + (footerView == null ? 0 : 1);
    }
}
