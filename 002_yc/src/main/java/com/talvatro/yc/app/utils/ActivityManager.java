/*
 * Keeps named lists of activities in one shared instance. addActToGroup puts a screen under a
 * group name, and destroyGroup finishes every screen in the group and drops it. Activities stay
 * referenced from the map until their group is destroyed.
 */
package com.talvatro.yc.app.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups of activities that belong to one flow (e.g. the trade password change), so the whole
 * flow can be closed at once when it ends.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Map<String, List<Activity>> groups = new HashMap<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only activities can join a group; an activity already in it is not added twice.
     */
    public void addActToGroup(String group, Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        // A group is created when its first member is added.
        List<Activity> activities = groups.get(group);
        if (activities == null) {
            activities = new ArrayList<>();
            groups.put(group, activities);
        }
        if (!activities.contains(context)) {
            activities.add((Activity) context);
        }
    }

    /**
     * Finishes every activity of the group that is still open and forgets the group.
     */
    public void destroyGroup(String group) {
        // Removing the group before finishing its activities means a second call, or a call with
        // an unknown name, does nothing.
        List<Activity> activities = groups.remove(group);
        if (activities == null) {
            return;
        }
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped, so finish() is not called on them
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
