/*
 * Keeps its own list of NetPoint rows and inflates each row from item_net_point into a
 * NetPointItemHolder. setData replaces the list and redraws everything. addData appends a page and
 * reports only the new range. clear empties the list. Each bind installs a click handler that
 * captures that bind's position and passes the tapped point and its view to the optional listener.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.NetPoint;
import com.talvatro.yc.mvp.ui.holder.NetPointItemHolder;
import com.jess.arms.base.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The service points list: one row per point, and a tapped row is told to the listener.
 */
public class NetPointAdapter extends RecyclerView.Adapter<NetPointItemHolder> {
    /**
     * Owned by the adapter: callers' lists are copied in element by element, so later changes to
     * them do not alter the rows.
     */
    private final List<NetPoint> points = new ArrayList<>();
    private ItemClickListener<NetPoint> onItemClickListener;

    @NonNull
    @Override
    public NetPointItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_net_point, parent, false);
        return new NetPointItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NetPointItemHolder holder, final int position) {
        holder.setData(points.get(position), position);
        // The position bound here: the IRecyclerView that shows this adapter counts its header
        // rows too. Every change but an append rebinds the rows.
        holder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
            @Override
            public void onViewClick(View v, int adapterPosition) {
                // Checked at tap time, so a listener set after binding still receives taps. A
                // position left over after the list shrank is ignored instead of indexing past the
                // end.
                if (onItemClickListener != null && position < points.size()) {
                    onItemClickListener.onItemClick(position, points.get(position), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    /** The first page: replaces the rows. */
    public void setData(List<NetPoint> list) {
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The next page: appended below the rows. */
    public void addData(List<NetPoint> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: 15 points plus a page of 5 reports an insertion of 5 starting at 15. Rows 0 to
        // 14 are not rebound, and their captured positions are still correct.
        int start = points.size();
        points.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        points.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<NetPoint> listener) {
        this.onItemClickListener = listener;
    }
}
