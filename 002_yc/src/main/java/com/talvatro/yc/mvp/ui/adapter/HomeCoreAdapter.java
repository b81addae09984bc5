/*
 * Gives DefaultAdapter a list of TFTCore items as grid rows with one view type: every row is
 * inflated from item_tft_core and filled by a TFTCoreItemHolder.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.TFTCore;
import com.talvatro.yc.mvp.ui.holder.TFTCoreItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * The home tab's grid of core functions: an icon and a title each.
 */
public class HomeCoreAdapter extends DefaultAdapter<TFTCore> {

    public HomeCoreAdapter(List<TFTCore> cores) {
        super(cores);
    }

    @NonNull
    @Override
    public BaseHolder<TFTCore> getHolder(@NonNull View view, int viewType) {
        // viewType is ignored, because all rows share the same layout and holder.
        return new TFTCoreItemHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_tft_core;
    }
}
