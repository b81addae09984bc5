/*
 * Row holder for News items: setData loads the news picture into mImg through the app-wide
 * ImageLoader and writes the title into mTitle.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.mvp.model.entity.News;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

public class NewsItemHolder extends BaseHolder<News> {

    @BindView(R.id.tv_news_title)
    TextView mTitle;
    @BindView(R.id.iv_news_title)
    ImageView mImg;

    public NewsItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(News data, int position) {
        // The loader is fetched from the AppComponent on every bind using
        // ContextUtils.obtainContext(), and the same context source is then passed to loadImage.
        ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(ContextUtils.obtainContext()).imageLoader();
        // The request targets mImg via imageView(mImg). icon_branches_ is shown while
        // getNewsPicPath loads, and icon_more is shown if the load fails.
        imageLoader.loadImage(ContextUtils.obtainContext(),
                ImageConfigImpl.builder()
                        .url(data.getNewsPicPath())
                        .placeholder(R.drawable.icon_branches_)//占位图
                        .errorPic(R.drawable.icon_more)//错误占位图
                        .imageView(mImg) //imageview 控件
                        .build());
        mTitle.setText(data.getNewsTitle());



    }




}
