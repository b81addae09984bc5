/*
 * Static helpers for checking an activity's lifecycle state and for overriding its transition
 * animations.
 */
package com.talvatro.yc.app.utils;

import android.app.Activity;
import android.os.Build;

import com.talvatro.yc.R;

public class ActivityUtils {

    public static boolean isDestroyed(Activity activity){
        // Activity.isDestroyed exists only from API 17, so older devices fall back to the fragment
        // manager's state.
        if(Build.VERSION.SDK_INT>=17){
            return activity.isDestroyed();
        }

        return activity.getFragmentManager().isDestroyed();
    }

    public static boolean isFinished(Activity activity){
        return activity.isFinishing();
    }

    public static void changeActivityEnterOuterStyle1(final Activity context){
        // overridePendingTransition only takes effect when called right after startActivity or
        // finish.
        context.overridePendingTransition(R.anim.activity_alpha_enter, R.anim.activity_alpha_exit);
    }

    public static void overridePending(Activity activity,int enterAnim,int exitAnim){
        activity.overridePendingTransition(enterAnim,exitAnim);
    }
}
