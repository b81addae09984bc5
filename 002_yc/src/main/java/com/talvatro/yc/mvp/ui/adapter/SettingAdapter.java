/*
 * Shows SettingListData rows whose view type comes from each item: type 1 inflates the gap layout
 * and any other value the titled layout, both filled by RowHolder. On each bind it replaces the
 * holder's click handler with one that reports the view, the item's view type, the item and the
 * bound position to the inherited mOnItemClickListener.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.SettingListData;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * The settings rows: view type 0 a titled row (with a divider under it when its flag is 1), 1 a
 * gap between groups. A tap reports the row's data to the listener.
 */
public class SettingAdapter extends DefaultAdapter<SettingListData> {

    public SettingAdapter(List<SettingListData> rows) {
        super(rows);
    }

    @Override
    public int getItemViewType(int position) {
        // mInfos is the inherited row list, so each item picks its own layout.
        return mInfos.get(position).getViewType();
    }

    @NonNull
    @Override
    public BaseHolder<SettingListData> getHolder(@NonNull View view, int viewType) {
        return new RowHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.item_setting_gap : R.layout.item_setting;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<SettingListData> holder, final int position) {
        super.onBindViewHolder(holder, position);
        // In the IRecyclerView the holder's own position also counts the list's header rows.
        holder.setOnItemClickListener((view, ignored) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.a(view, getItemViewType(position), mInfos.get(position), position);
            }
        });
    }

    static class RowHolder extends BaseHolder<SettingListData> {
        RowHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(SettingListData data, int position) {
            // Where the layout has no tv_item_setting_title, such as a gap row, nothing is filled.
            // Where the title exists, the divider view must exist too, because its lookup is not
            // checked.
            TextView title = itemView.findViewById(R.id.tv_item_setting_title);
            if (title != null) {
                title.setText(data.getTitle());
                // Flag 1 shows the divider. Any other value sets it to GONE, so it takes no space.
                itemView.findViewById(R.id.v_item_setting_divider)
                        .setVisibility(data.getIsShowDivider() == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
