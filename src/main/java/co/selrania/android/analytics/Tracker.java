/*
 * The interface for one analytics vendor. Config properties and variables can be keyed by int,
 * String or float. load runs once and isLoaded reports whether it has run. track sends an event
 * type with string data, trackNonFatal reports errors, and setHashedUserId returns a Tracker.
 */
package co.selrania.android.analytics;

import java.util.Map;

/**
 * One analytics vendor: configured with properties and variables, loaded once, then sent events
 * by type ("state", "action", "variable") with their data.
 */
public interface Tracker
{
    void setVariable(int real, Object value);

    void setVariable(String key, Object value);

    void setVariable(float key, Object value);

    void setConfigProperty(int real, Object value);

    void setConfigProperty(String key, Object value);

    void setConfigProperty(float key, Object value);

    void setLogger(AnalyticsLogger logger);

    void load();

    boolean isLoaded();

    void track(String type, Map<String, String> data);

    void trackNonFatal(Throwable throwable);

    Tracker setHashedUserId(String userID);
}
