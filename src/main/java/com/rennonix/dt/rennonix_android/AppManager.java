package com.rennonix.dt.rennonix_android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities; the top is the current one.
 */
public class AppManager {
    /**
     * Static, so the whole process shares one stack; BaseActivity adds itself in onCreate and
     * removes itself in onDestroy.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Top of the stack, or null when no activity is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 退出应用: finishes every open activity.
     */
    public void AppExit(Context context) {
        // Loops over a copy, so the stack can change while activities finish without breaking the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
