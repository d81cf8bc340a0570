/*
 * Looks trackers up by id and loads each one on its first lookup. The beforeLoad hook, which is
 * empty here for subclasses to fill, runs just before load. isLoaded keeps both steps from running
 * a second time.
 */
package co.selrania.android.analytics;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/**
 * Holds the app's trackers by id. A tracker is loaded on its first lookup, after beforeLoad has let
 * the environment configure it.
 */
public class CoreAnalyticsEnvironment
{
    protected Map<String, Tracker> mTrackers;

    public CoreAnalyticsEnvironment(Context context, String analyticsKey)
    {
    }

    public Tracker getTracker(String id)
    {
        // An unknown id returns null, and nothing is loaded.
        Tracker tracker = mTrackers.get(id);
        if (tracker != null && !tracker.isLoaded())
        {
            beforeLoad(id, tracker);
            tracker.load();
        }
        return tracker;
    }

    protected void beforeLoad(String id, Tracker tracker)
    {

    }

    public String getDeviceInfo()
    {
        // Build.MANUFACTURER and Build.MODEL, joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
