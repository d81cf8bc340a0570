/*
 * A CodeCallback that keeps the activity it was made with; the static instance field holds one
 * shared object for the whole process.
 */
package action;

import android.app.Activity;

import listeners.CodeCallback;

/**
 * The process-wide callback of the eUICC's operations, made from the first activity given.
 */
public final class ActionCallback implements CodeCallback {
    public static ActionCallback instance;

    public final Activity activity;

    public ActionCallback(Activity activity) {
        this.activity = activity;
    }
}
