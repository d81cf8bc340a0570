/*
 * Base tracker that gives each Tracker method shown here a no-op default and routes optional
 * logging through an injected AnalyticsLogger. Until setLogger is called, log does nothing and
 * isLoggingEnabled returns false.
 */
package co.selrania.android.analytics;

import java.util.Map;

public abstract class CoreTracker implements Tracker
{
    private AnalyticsLogger mLogger;

    protected void log(String target, String type, Map<String, String> data)
    {
        if (mLogger != null)
            mLogger.log(target, type, data);
    }

    protected boolean isLoggingEnabled()
    {
        // A logger that is set but reports itself disabled still suppresses logging, so subclasses
        // check this before building log output.
        return mLogger != null && mLogger.isEnabled();
    }

    @Override
    public void setVariable(int real, Object value)
    {

    }

    @Override
    public void setVariable(String key, Object value)
    {

    }

    @Override
    public void setVariable(float key, Object value)
    {

    }

    @Override
    public void setConfigProperty(int real, Object value)
    {

    }

    @Override
    public void setConfigProperty(String key, Object value)
    {

    }

    @Override
    public void setConfigProperty(float key, Object value)
    {

    }

    @Override
    public void setLogger(AnalyticsLogger logger)
    {
        this.mLogger = logger;
    }

    @Override
    public void trackNonFatal(Throwable throwable)
    {

    }
}
