/*
 * Binds each dealing through MyDealItemHolder and marks its month from the trading time, comparing
 * it with the row above. The list is private and changes only through setData, addData and clear.
 * Each of these is followed by a full notify, so every row's month mark and bound position is
 * renewed. AccountDealingAdapter also uses showMonth and month to mark its rows the same way.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.ui.holder.MyDealItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealings, one MyDealItemHolder row each. For the screens' sticky month title each row carries
 * its month ("2019年03月") as content description and a tag: 2 on the first row of a month, which
 * also shows the month as its title, 3 on the others.
 */
public class ConvenienceListAdapter extends RecyclerView.Adapter<MyDealItemHolder> {
    private final List<Dealing> dealings = new ArrayList<>();
    private ItemClickListener<Dealing> onItemClickListener;

    @NonNull
    @Override
    public MyDealItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyDealItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_deal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyDealItemHolder holder, final int position) {
        Dealing dealing = dealings.get(position);
        holder.setData(dealing, position);
        String month = month(dealing.getTradingTime());
        // For example, rows timed 2019-03-31, 2019-04-01 and 2019-04-20 get tags 2, 2 and 3, and
        // only the first two show a title.
        showMonth(holder.itemView, month, position == 0 || !month.equals(month(dealings.get(position - 1).getTradingTime())));
        // The position bound here: the IRecyclerView that shows this adapter counts its header rows too.
        holder.setOnItemClickListener((v, adapterPosition) -> {
            if (onItemClickListener != null && position < dealings.size()) {
                onItemClickListener.onItemClick(position, dealings.get(position), v);
            }
        });
    }

    /** Marks a row with its month: tag 2 and its month title shown on the first row of a month, tag 3 and no title on the others. */
    static void showMonth(View row, String month, boolean first) {
        row.setContentDescription(month);
        row.setTag(first ? 2 : 3);
        // The row layout must contain tv_dealing_month; without it, findViewById returns null and
        // setText throws.
        TextView title = row.findViewById(R.id.tv_dealing_month);
        title.setText(month);
        title.setVisibility(first ? View.VISIBLE : View.GONE);
    }

    /** "2019-03-05 10:00:00" gives "2019年03月". */
    static String month(String time) {
        // A null time, or one shorter than 7 characters, gives "", so neighbouring rows without a
        // usable time share one month.
        return time == null || time.length() < 7 ? "" : time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
    }

    @Override
    public int getItemCount() {
        return dealings.size();
    }

    /**
     * list must not be null, since addAll throws on null.
     */
    public void setData(List<Dealing> list) {
        dealings.clear();
        dealings.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, including the ones already shown.
     */
    public void addData(List<Dealing> list) {
        dealings.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dealings.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<Dealing> listener) {
        this.onItemClickListener = listener;
    }
}
