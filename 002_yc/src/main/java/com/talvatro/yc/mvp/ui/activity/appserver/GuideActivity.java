/*
 * Shows a full-screen onboarding pager: two image pages, then an inflated last page whose button
 * ends onboarding. The base class binds mViewPager from the layout returned by initView, and
 * initData then builds the pages and the adapter. The button writes is_first_launch false to the
 * tft_settings preferences. It then opens the fingerprint screen only when fingerprint login is
 * enabled there, a stored user exists and the device check passes, and opens the main screen
 * otherwise. It finishes in both cases, so Back does not return here. GuidePagerAdapter serves the
 * same three prebuilt views for as long as the pager lives.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.FingerUtil;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.activity.FinalFinalMainActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Tft/guide")
public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Set as a side effect of hasLoggedInUser; nothing else in this class reads it.
     */
    private User user;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_guide;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle bundle) {
        setupViewPager();
    }

    private void setupViewPager() {
        // Hides the status bar while the guide is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        List<View> mViews = new ArrayList<>();
        List<ImageView> ads = new ArrayList<>();
        ads.add(0, new ImageView(this));
        ads.add(1, new ImageView(this));
        ads.get(0).setImageResource(R.drawable.guide1);
        ads.get(1).setImageResource(R.drawable.guide2);
        // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
        ads.get(0).setScaleType(ImageView.ScaleType.FIT_XY);
        ads.get(1).setScaleType(ImageView.ScaleType.FIT_XY);
        // Insertion order fixes page order: guide1, guide2, then layout3, so getCount returns 3.
        mViews.addAll(ads);

        // Inflated with a null parent because the adapter attaches it to the pager later.
        View layout3 = LayoutInflater.from(this).inflate(R.layout.fragment_guide3, null);
        TextView tryImmediately = layout3.findViewById(R.id.tv_try_immediately);
        tryImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before either branch runs, so both paths mark onboarding as done.
                SPUtils.getInstance("tft_settings").put("is_first_launch", false);
                Intent intent;
                // The && chain short-circuits: the user lookup runs only when the preference is
                // on, and the device check only when a user is found.
                if (SPUtils.getInstance("tft_settings").getBoolean("is_finger", false) &&
                        hasLoggedInUser() && FingerUtil.checkFingerModule(GuideActivity.this)) {
                    intent = new Intent(GuideActivity.this, FingerActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(GuideActivity.this, FinalFinalMainActivity.class);
                    startActivity(intent);
                }
                // Finishing removes the guide from the back stack in both branches.
                finish();
            }
        });
        mViews.add(layout3);

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(mViews);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Stores the looked-up user in the user field and reports whether one exists.
     */
    private boolean hasLoggedInUser() {
        user = UserManager.getInstance().getUser(this);
        return user != null;
    }

    /**
     * Holds a fixed list of ready-made views, and each page's key object is the view itself.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        private List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the pager then shows no pages.
            if (pages != null) {
                return pages.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view as its key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            // Returns the same view it just attached, so isViewFromObject can match it.
            return pages.get(position);
        }

        /**
         * Only detaches the view; the list still holds it, so it can be attached again when the
         * user pages back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }
    }
}
