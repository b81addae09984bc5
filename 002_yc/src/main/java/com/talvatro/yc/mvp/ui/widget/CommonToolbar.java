/*
 * Builds a title bar from XML attributes. The constructor inflates the toolbar layout into itself,
 * then applyAttributes reads the styled values, recycles the array and styles the views it finds.
 * A color style chooses a default, white or transparent look, and the title and the right-side
 * text or icon appear only when given. An optional placeholder view can be sized to the system
 * status bar, and setTitle can later fill in a title that was hidden for being empty.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatro.yc.R;
import com.jess.arms.widget.autolayout.AutoToolbar;
import com.orhanobut.logger.Logger;

import timber.log.Timber;

public class CommonToolbar extends FrameLayout {

    private TextView titleView;

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_toolbar, this);
        // Values are read by fixed index into the CommonToolbar styleable array, so those indices
        // must match its attribute order. Everything is copied out before recycle.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
        int colorStyle = a.getInt(5, 0);
        boolean showBackIcon = a.getBoolean(0, true);
        String title = a.getString(4);
        boolean bold = a.getBoolean(3, false);
        boolean showTranslucent = a.getBoolean(6, false);
        String moreText = a.getString(2);
        Drawable moreIcon = a.getDrawable(1);
        a.recycle();
        AutoToolbar toolbar = (AutoToolbar) findViewById(R.id.toolbar);
        ImageView back = (ImageView) findViewById(R.id.toolbar_back);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        View fakeStatusBar = findViewById(R.id.fake_status_bar);
        TextView more = (TextView) findViewById(R.id.toolbar_more);
        // Any value other than 0, 1 or 2 only logs and keeps the layout's default colors.
        switch (colorStyle) {
            case 0: //默认样式
                break;
            case 1: //白色
                toolbar.setBackgroundColor(Color.WHITE);
                back.setImageDrawable(getResources().getDrawable(R.drawable.icon_title_arrow_blue));
                titleView.setTextColor(getResources().getColor(R.color.text_black));
                more.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2: //透明
                toolbar.setBackgroundColor(Color.TRANSPARENT);
                break;
            default:
                Logger.d("---->>can not find colorStyle");
                break;
        }
        if (!showBackIcon) {
            back.setVisibility(GONE);
        }
        if (bold) {
            titleView.getPaint().setFakeBoldText(true);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(moreText)) {
            more.setText(moreText);
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(GONE);
        }

        // An icon makes the right-side view visible even when empty text hid it above. Bounds are
        // set to the drawable's minimum size because setCompoundDrawables draws with the bounds
        // the drawable already has.
        if (moreIcon != null) {
            more.setVisibility(View.VISIBLE);
            moreIcon.setBounds(0, 0, moreIcon.getMinimumWidth(),
                    moreIcon.getMinimumHeight());
            more.setCompoundDrawables(null, null, moreIcon, null);
        }

        if (showTranslucent) {
            fakeStatusBar.setVisibility(View.VISIBLE);
            // From KitKat on, the placeholder takes the height of the system status_bar_height
            // dimension. Below that it is visible but zero tall, so it adds no space.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //获取status_bar_height资源的ID
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                Timber.d("---->statusBarHeight:" + statusBarHeight, new Object[0]);
                fakeStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            } else {
                fakeStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        }
    }

    public void setTitle(String title) {
        // An empty or null title is ignored, keeping the current text and visibility.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }
}
