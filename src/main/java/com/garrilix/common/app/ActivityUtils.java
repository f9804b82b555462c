/*
 * A single instance collects lifecycle events into an ordered list whose last entry is the top
 * activity. Create and resume move an activity to the end of the list, and destroy removes it. The
 * list methods are synchronized, so reads from other threads see a consistent list.
 */
package com.garrilix.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the live activities (registered by the Application); the top one is the last resumed
 * or created that is not destroyed.
 */
public class ActivityUtils implements Application.ActivityLifecycleCallbacks {
    private static final ActivityUtils INSTANCE = new ActivityUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public synchronized Activity getTopActivity() {
        // Returns null when no activity is alive, such as before the first is created or after all
        // have been destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public synchronized void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Removing and then adding moves an existing entry to the end instead of listing it twice;
        // for example, A, B with A resumed becomes B, A.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityResumed(@NonNull Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
    }

    /**
     * Start, pause, stop and state saving leave the order unchanged, so a paused activity stays on
     * top until another one resumes.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
