/*
 * Writes analytics events to logcat only while enabled, and it starts out disabled. Each line goes
 * under the tag "analytics_" plus the target.
 */
package co.selrania.android.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Writes the events that trackers send to logcat, while enabled.
 */
public class AnalyticsLogger
{
    private boolean mEnabled;

    public boolean isEnabled()
    {
        return mEnabled;
    }

    public void setEnabled(boolean enabled)
    {
        mEnabled = enabled;
    }

    public void log(String target, String type, Map<String, String> data)
    {
        // The data map is written through its toString, after the type.
        if (mEnabled)
            Log.d("analytics_" + target, type + " " + data);
    }
}
