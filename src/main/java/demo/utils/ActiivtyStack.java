/*
 * Keeps one process-wide stack of open Activity instances, which screens push themselves onto and
 * remove themselves from.
 */
package demo.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * One stack shared by the whole app, holding the screens that are open.
 */
public class ActiivtyStack {
    private static final ActiivtyStack screenManager = new ActiivtyStack();
    /**
     * Package-private; the test in this package reads it directly.
     */
    final Stack<Activity> activityStack = new Stack<>();

    public static ActiivtyStack getScreenManager() {
        return screenManager;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        // Removes the first equal entry wherever it sits, not only the top; an absent activity
        // leaves the stack unchanged.
        activityStack.remove(activity);
    }
}
