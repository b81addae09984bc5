/*
 * Row holder for Message items: setData copies the title, content and publish time into three text
 * views, which the matching binding class finds by id.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.Message;
import com.jess.arms.base.BaseHolder;

/**
 * 描述：消息管理
 */

public class MessageItemHolder extends BaseHolder<Message> {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_content)
    TextView content;

    @BindView(R.id.tv_date)
    TextView tvDate;

    public MessageItemHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final Message data, int position) {
        // Every text field is overwritten on each call, so a reused holder shows no text left over
        // from an earlier message.
        title.setText(data.getTitle());
        content.setText(data.getContent());
        tvDate.setText(data.getPublishTime());


    }

}
