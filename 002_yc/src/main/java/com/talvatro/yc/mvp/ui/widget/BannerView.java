/*
 * Shows a swipeable strip of banner images with a dot indicator. The constructor inflates the
 * banner layout, attaches the nested adapter to the ViewPager and binds the indicator to that
 * pager. setBanners copies the banners into the adapter and refreshes it. Each page is tagged with
 * its banner, and a refresh uses that tag to decide which pages to keep. Tapping a page's image
 * sends the banner URL to the callback.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    private BannerPagerAdapter adapter;
    private ViewPager pager;
    private CirclePageIndicator indicator;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this FrameLayout itself, so the pager and indicator are then found among
        // its own children.
        inflate(context, R.layout.layout_banner, this);

        pager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        adapter = new BannerPagerAdapter();
        pager.setAdapter(adapter);

        // Bound only after the adapter is set, so the indicator can follow the pager's pages and
        // current position.
        indicator.setViewPager(pager);
    }

    public void setBanners(List<Banner> banners, OnBannerClickListener listener) {
        adapter.updateBanners(banners, listener);
    }


    static class BannerPagerAdapter extends PagerAdapter {

        private List<Banner> banners = new ArrayList<>();
        private OnBannerClickListener clickListener;
        /**
         * True only while notifyDataSetChanged runs, so getItemPosition can tell refresh-time
         * queries from other calls.
         */
        private boolean notifying;

        public BannerPagerAdapter() {

        }

        /**
         * Copies the items into the adapter's own list, so banners must not be null. The listener
         * replaces any earlier one.
         */
        public void updateBanners(List<Banner> banners, OnBannerClickListener listener) {
            this.banners.clear();
            this.banners.addAll(banners);
            this.clickListener = listener;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // During a refresh, a page is kept if its tagged banner matches any banner in the new
            // list by both id and picture. Otherwise POSITION_NONE makes the ViewPager destroy the
            // page and instantiate it again. Example: with old pages A and B and a new list
            // holding B and C, A's page is rebuilt and B's page stays where it was.
            if (notifying) {
                View view = (View) object;
                Banner item = (Banner) view.getTag();
                for (int i = 0; i < banners.size(); i++) {
                    Banner current = banners.get(i);
                    if (TextUtils.equals(current.getBannerId(), item.getBannerId())
                            && TextUtils.equals(current.getBannerPic(), item.getBannerPic())) {
                        return super.getItemPosition(object);
                    }
                }
                return PagerAdapter.POSITION_NONE;
            }
            return super.getItemPosition(object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Context context = container.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View item = inflater.inflate(R.layout.layout_banner_item, container, false);
            ImageView image = (ImageView) item.findViewById(R.id.ivImage);
            TextView title = (TextView) item.findViewById(R.id.tvTitle);
            // The tag is what getItemPosition compares against the new list.
            final Banner banner = banners.get(position);
            item.setTag(banner);
            Glide.with(context)
                    .load(banner.getBannerPic())
                    .into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener is read at tap time, so the latest listener from updateBanners
                    // is used.
                    clickListener.onBannerClick(banner.getBannerUrl());
                }
            });
            container.addView(item);
            // The view itself is the page key, which is why isViewFromObject compares by identity
            // and destroyItem casts the key back to a View.
            return item;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void notifyDataSetChanged() {
            // The flag brackets the super call because the ViewPager asks getItemPosition for each
            // page during it.
            notifying = true;
            super.notifyDataSetChanged();
            notifying = false;
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(String url);
    }
}
