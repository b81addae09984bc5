/*
 * Builds a PopupWindow from a layout resource and dims the owning activity's window while it
 * shows. The builder gathers the layout, size, outside-touch flag, dim level and a view listener.
 * create() hands the builder to the private constructor, which inflates the layout, applies the
 * settings and passes the inflated view to the listener before the popup is ever shown.
 * showAtLocation then lowers the activity window's alpha to the dim level, and dismiss puts it
 * back to 1.
 */
package com.talvatro.yc.mvp.ui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built from a layout (CommonPopupWindowBuilder): its size, whether a touch outside closes
 * it, how much the screen behind it dims, and a listener that sets up its views once inflated.
 */
public class CommonPopupWindow extends PopupWindow {
    /**
     * Kept after construction to reach the activity window whose alpha is changed; when it is not
     * an Activity, no dimming happens.
     */
    private final Context context;
    private final float backgroundLevel;

    /** Sets up the popup's views: the inflated view and the layout it came from. */
    public interface PopupViewListener {
        void onViewCreated(View view, int layoutResId);
    }

    private CommonPopupWindow(CommonPopupWindowBuilder builder) {
        super(LayoutInflater.from(builder.context).inflate(builder.layoutResId, null), builder.width, builder.height);
        this.context = builder.context;
        this.backgroundLevel = builder.backgroundLevel;
        // A background drawable is set so an outside touch can close the window on older platform
        // versions; a transparent one leaves the layout's own look unchanged.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        // Focus follows the same flag as outside touches, so a popup that ignores outside touches
        // also takes no focus.
        setFocusable(builder.outsideTouchable);
        if (builder.listener != null) {
            builder.listener.onViewCreated(getContentView(), builder.layoutResId);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setScreenAlpha(backgroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setScreenAlpha(1f);
    }

    private void setScreenAlpha(float alpha) {
        // Values outside (0, 1] are ignored, so a level of 0 or 1.5 leaves the screen as it is;
        // 0.5 sets the window alpha to 0.5, and dismiss restores 1.
        if (context instanceof Activity && alpha > 0f && alpha <= 1f) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class CommonPopupWindowBuilder {
        private final Context context;
        private int layoutResId;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private float backgroundLevel = 1f;
        private boolean outsideTouchable = true;
        private PopupViewListener listener;

        public CommonPopupWindowBuilder(Context context) {
            this.context = context;
        }

        public CommonPopupWindowBuilder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public CommonPopupWindowBuilder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** How bright the screen behind stays while it shows: 1 not dimmed, 0.5 half. */
        public CommonPopupWindowBuilder setBackgroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public CommonPopupWindowBuilder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindowBuilder setViewOnClickListener(PopupViewListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
