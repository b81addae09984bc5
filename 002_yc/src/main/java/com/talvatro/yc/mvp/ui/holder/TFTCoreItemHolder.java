/*
 * Shows one TFTCore entry as a title and an icon taken directly from the entry's resource id.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.TFTCore;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;

public class TFTCoreItemHolder extends BaseHolder<TFTCore> {
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    @BindView(R.id.iv_tft_core_icon)
    ImageView mIcon;
    @BindView(R.id.tv_tft_core_title)
    TextView mTitle;

    public TFTCoreItemHolder(View view) {
        super(view);
        // Resolved once per holder from the item view's context and kept, with its image loader,
        // in fields.
        appComponent = ArmsUtils.obtainAppComponentFromContext(view.getContext());
        imageLoader = appComponent.imageLoader();
    }

    @Override
    public void setData(TFTCore tftCore, int pos) {
        mTitle.setText(tftCore.getTitle());
        // getIconId() must be a valid resource id, since setImageResource looks it up directly.
        mIcon.setImageResource(tftCore.getIconId());
    }
}
