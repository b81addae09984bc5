package com.talvatro.yc.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.talvatro.yc.R;

import java.lang.ref.WeakReference;

/**
 * 描述:     Toast统一管理类
 */
public class TUtils {
    /**
     * A weak reference lets the last inflated custom view be reused without keeping it alive.
     * sLayoutId records which layout that view came from.
     */
    private static WeakReference<View> sViewWeakReference;
    private static Toast sToast;
    /**
     * Every toast is shown through this main-looper handler, so the show methods can be called
     * from any thread, and sToast is only touched on the main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * -1 means no layout has been cached yet.
     */
    private static int sLayoutId = -1;

    private static int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

    private static int xOffset = 0;
    /**
     * 64 dp in pixels, rounded to nearest. At density 1.5 this is 96 + 0.5 = 96.5, which truncates
     * to 96.
     */
    private static int yOffset = (int) (64 * Utils.getApp().getResources().getDisplayMetrics().density + 0.5);
    private static final int DEFAULT_COLOR = 0xFEFFFFFF;
    private static int bgColor = DEFAULT_COLOR;
    private static int bgResource = -1;
    private static int msgColor = DEFAULT_COLOR;

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private TUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Cancel the toast.
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * Return the view about toast.
     *
     * @param layoutId The layout id.
     * @return the view about toast
     */
    private static View getView(@LayoutRes int layoutId) {
        // The cached view is reused only for the same layout id and only while it has not been
        // collected. Otherwise a fresh view is inflated and replaces the cache.
        if (sLayoutId == layoutId && sViewWeakReference != null) {
            View view = sViewWeakReference.get();
            if (view != null) return view;
        }
        LayoutInflater inflate =
                (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(layoutId, null);
        sViewWeakReference = new WeakReference<>(view);
        sLayoutId = layoutId;
        return view;
    }

    /**
     * Set the gravity.
     *
     * @param gravity The gravity.
     * @param xOffset The x-offset.
     * @param yOffset The y-offset.
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        // Applies to toasts shown after this call, including ones already posted but not yet run.
        TUtils.gravity = gravity;
        TUtils.xOffset = xOffset;
        TUtils.yOffset = yOffset;
    }


    /**
     * Set the background color.
     *
     * @param bgColor The color of background.
     */
    public static void setBgColor(@ColorInt int bgColor) {
        TUtils.bgColor = bgColor;
    }

    /**
     * Set the background resource.
     *
     * @param bgResource The resource of background.
     */
    public static void setBgResource(@DrawableRes int bgResource) {
        TUtils.bgResource = bgResource;
    }


    /**
     * Set the color of message.
     *
     * @param msgColor The color of message.
     */
    public static void setMsgColor(@ColorInt int msgColor) {
        TUtils.msgColor = msgColor;
    }

    /**
     * Show the toast for short time.
     *
     * @param text The text.
     */
    public static void showShort(@NonNull final CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast for short time.
     *
     * @param resId The resource id for text.
     */
    public static void showShort(@StringRes final int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast for short time.
     *
     * @param resId The resource id for text.
     * @param args  The args.
     */
    public static void showShort(@StringRes final int resId, final Object... args) {
        show(resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * Show the toast for short time.
     *
     * @param format The format.
     * @param args   The args.
     */
    public static void showShort(final String format, final Object... args) {
        show(format, Toast.LENGTH_SHORT, args);
    }

    /**
     * Show the toast for long time.
     *
     * @param text The text.
     */
    public static void showLong(@NonNull final CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * Show the toast for long time.
     *
     * @param resId The resource id for text.
     */
    public static void showLong(@StringRes final int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    /**
     * Show the toast for long time.
     *
     * @param resId The resource id for text.
     * @param args  The args.
     */
    public static void showLong(@StringRes final int resId, final Object... args) {
        show(resId, Toast.LENGTH_LONG, args);
    }

    /**
     * Show the toast for long time.
     *
     * @param format The format.
     * @param args   The args.
     */
    public static void showLong(final String format, final Object... args) {
        show(format, Toast.LENGTH_LONG, args);
    }

    /**
     * Show custom toast for short time.
     *
     * @param layoutId The layout id.
     * @return the view of the toast
     */
    public static View showCustomShort(@LayoutRes final int layoutId) {
        // The view is returned before the toast is shown, because showing is posted to the main
        // handler. Callers can still fill in the view after this returns.
        final View view = getView(layoutId);
        show(view, Toast.LENGTH_SHORT);
        return view;
    }

    /**
     * Show custom toast for long time.
     *
     * @param layoutId The layout id.
     * @return the view of the toast
     */
    public static View showCustomLong(@LayoutRes final int layoutId) {
        final View view = getView(layoutId);
        show(view, Toast.LENGTH_LONG);
        return view;
    }

    private static void setBgAndGravity() {
        sToast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * The previous toast is cancelled first, so at most one toast from this class is on screen at
     * a time.
     */
    private static void show(@NonNull final CharSequence text, final int duration) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                sToast = Toast.makeText(Utils.getApp(), text, duration);
                setBgAndGravity();
                sToast.show();
            }
        });
    }

    private static void show(@StringRes final int resId, final int duration) {
        // toString drops any styling spans in the string resource.
        show(Utils.getApp().getResources().getText(resId).toString(), duration);
    }

    private static void show(@StringRes final int resId, final int duration, final Object... args) {
        // String.format throws IllegalFormatException when args do not match the resource's format
        // specifiers.
        show(String.format(Utils.getApp().getResources().getString(resId), args), duration);
    }

    private static void show(final String format, final int duration, final Object... args) {
        show(String.format(format, args), duration);
    }

    private static void show(final View view, final int duration) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                sToast = new Toast(Utils.getApp());
                sToast.setView(view);
                sToast.setDuration(duration);
                setBgAndGravity();
                sToast.show();
            }
        });
    }

    /**
     * 自定义显示toast
     */
    public static void showCustomViewMessage(String message) {
        // This goes through the library ToastUtils rather than this class, so values set via
        // setGravity above do not apply. Each call resets the library's gravity to bottom with a
        // 300 y offset.
        ToastUtils toastMaker = ToastUtils.make().setGravity(Gravity.BOTTOM, 0, 300);
        View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.layout_remove_card_success, null); toastMaker.show(view);
        // The layout must contain tv_toast_message. Setting the text after showCustomShort still
        // takes effect because the view is filled in before the toast appears.
        TextView tvMessage = view.findViewById(R.id.tv_toast_message);
        tvMessage.setText(message);
    }
}
