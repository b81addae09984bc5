/* Stand-in for MVPArms' ArmsUtils (library not served): static helpers; the app's AppComponent is
 * got from the Application (an App), and messages are shown to the user. */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public class ArmsUtils {

    protected ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException("The Application " + (app == null ? null : app.getClass().getName())
                    + " does not implement " + App.class.getName());
        }
        return ((App) app).getAppComponent();
    }

    /** Shows a short toast (on the main thread). */
    public static void makeText(final Context context, final String text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the text in a snackbar on the activity in front; with no activity in front it is a
     * toast instead.
     */
    public static void snackbarText(final String text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                AppManager manager = AppManager.getAppManager();
                Activity current = manager == null ? null : manager.getCurrentActivity();
                View content = current == null ? null : current.findViewById(android.R.id.content);
                if (content != null) {
                    Snackbar.make(content, text, Snackbar.LENGTH_SHORT).show();
                } else if (manager != null) {
                    Toast.makeText(manager.getApplication(), text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
