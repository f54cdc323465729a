/*
 * Tracks open activities through the lifecycle callbacks: creation appends to a list, destruction
 * removes from it, and each resume sets the current activity. Lookups by simple class name and
 * getCurrentActivity read this shared state, which the callbacks change on the main thread.
 */
package com.user.quhua.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in creation order; App registers it at launch. The current
 * activity is the last one resumed that is still open.
 */
public class BooActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final BooActivityManager INSTANCE = new BooActivityManager();
    /**
     * An activity leaves this list only in onActivityDestroyed, so the list holds each activity
     * until the framework destroys it.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static BooActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Whether an activity of this simple class name is open.
     */
    public boolean isActivityExist(String name) {
        for (Activity activity : activities) {
            // Only the simple name is compared, so two classes with the same name in different
            // packages both match; the first match ends the loop.
            if (activity.getClass().getSimpleName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            // When the current activity closes, the most recently created activity still in the
            // list becomes current, or null once the list is empty.
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
