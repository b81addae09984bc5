/*
 * Row holder for FAQ items in a list: the binding class fills the view fields, and setData copies
 * each item's title into tvType.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.FAQ;
import com.jess.arms.base.BaseHolder;

public class FAQItemHolder extends BaseHolder<FAQ> {
    @BindView(R.id.iv_type)
    ImageView ivTtype;
    @BindView(R.id.tv_type)
    TextView tvType;

    public FAQItemHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void setData(FAQ data, int position) {
        tvType.setText(data.getTitle());

    }
}
