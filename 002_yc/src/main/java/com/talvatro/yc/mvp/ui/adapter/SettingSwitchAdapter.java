/*
 * Binds SettingListData rows into item_setting_switch through an anonymous BaseHolder that sets
 * the title and shows or hides the divider. There is one view type, and this adapter adds no click
 * handling of its own.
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
 * Switch rows: a title and a switch each, with a divider under it when its flag is 1.
 */
public class SettingSwitchAdapter extends DefaultAdapter<SettingListData> {

    public SettingSwitchAdapter(List<SettingListData> rows) {
        super(rows);
    }

    @NonNull
    @Override
    public BaseHolder<SettingListData> getHolder(@NonNull View view, int viewType) {
        return new BaseHolder<SettingListData>(view) {
            @Override
            public void setData(SettingListData data, int position) {
                ((TextView) itemView.findViewById(R.id.tv_item_setting_title)).setText(data.getTitle());
                // Both views are looked up on every bind with no null check, so the layout must
                // contain tv_item_setting_title and v_item_setting_divider. Flag 1 shows the
                // divider and any other value makes it GONE.
                itemView.findViewById(R.id.v_item_setting_divider)
                        .setVisibility(data.getIsShowDivider() == 1 ? View.VISIBLE : View.GONE);
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_setting_switch;
    }
}
