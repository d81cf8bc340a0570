/*
 * Sends state and action events to the Adobe mobile SDK, merging stored global variables into each
 * event. The host sets the app id through setConfigProperty, then calls load, which binds the SDK
 * to the Application and registers its extensions. Globals build up from setVariable and from
 * "variable" events. They fill in only the keys an event lacks, so values in the event win over
 * globals.
 */
package co.selrania.android.analytics.adobeexperienceplatform;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import co.selrania.android.analytics.CoreTracker;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Assurance;
import com.adobe.marketing.mobile.Audience;
import com.adobe.marketing.mobile.Extension;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.Media;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdobeExperiencePlatformAnalytics extends CoreTracker
{
    public static final String TARGET = "adobe_experience_platform";

    public static final String KEY_CONFIG_APP_ID = "adobe_app_id";

    private static final String ACTION_TITLE = "action_title";
    private static final String STATE_TITLE = "state_title";

    private boolean mLoaded = false;
    private String mAdobeAppId;
    /**
     * Global pairs copied into every state and action event; a later write with the same key
     * replaces the earlier value.
     */
    private Map<String, String> mGlobals = new HashMap<>();
    private Context mContext;
    private boolean mDebuggable;

    public AdobeExperiencePlatformAnalytics(Context context, boolean debuggable)
    {
        this.mContext = context;
        this.mDebuggable = debuggable;
    }

    @Override
    public void setConfigProperty(String key, Object value)
    {
        // Other keys are ignored; the value is cast, so a non-String value throws
        // ClassCastException.
        if (key.equals(KEY_CONFIG_APP_ID))
            mAdobeAppId = (String) value;
    }

    @Override
    public void load()
    {
        mLoaded = true;

        // The context must be the Application instance itself; an Activity or other context fails
        // this cast.
        MobileCore.setApplication((Application) mContext);

        // Reads the id stored by setConfigProperty, so that call has to come before load.
        MobileCore.configureWithAppID(mAdobeAppId);

        List<Class<? extends Extension>> extensions = new ArrayList<>();
        extensions.add(Lifecycle.EXTENSION);
        extensions.add(UserProfile.EXTENSION);
        extensions.add(Analytics.EXTENSION);
        extensions.add(Target.EXTENSION);
        extensions.add(Media.EXTENSION);
        extensions.add(Assurance.EXTENSION);
        extensions.add(Audience.EXTENSION);
        extensions.add(Identity.EXTENSION);
        extensions.add(Signal.EXTENSION);


        // The callback only writes a debug log line once registration completes.
        MobileCore.registerExtensions(extensions, new AdobeCallback<Object>() {
            @Override
            public void call(Object o) {
                Log.d("AEP analytics", "Mobile SDK is initialized");
            }
        });
    }

    @Override
    public void setVariable(String name, Object value)
    {
        super.setVariable(name, value);
        // Stored as the value's string form, so the value must not be null.
        mGlobals.put(name, value.toString());
    }

    @Override
    public void track(String type, Map<String, String> data)
    {
        // Null data is dropped before any logging.
        if (data == null)
            return;

        if (isLoggingEnabled())
            log(TARGET, type, data);

        switch (type)
        {
            case Type.STATE:
                // The title is taken out of the caller's map, so that map is modified, and the
                // title becomes the state name rather than a context field. Example: {state_title:
                // "home", section: "news"} with globals {section: "all", user: "x"} becomes
                // trackState("home", {section: "news", user: "x"}).
                String state = data.get(STATE_TITLE);
                data.remove(STATE_TITLE);

                for (String key : mGlobals.keySet())
                {
                    if (!data.containsKey(key))
                        data.put(key, mGlobals.get(key));
                }

                // A copy is passed, so later changes to data do not reach the SDK.
                MobileCore.trackState(state, new HashMap<>(data));

                break;
            case Type.ACTION:
                // Same title removal and global merge as for states; the title becomes the action
                // name.
                String action = data.get(ACTION_TITLE);
                data.remove(ACTION_TITLE);

                for (String key : mGlobals.keySet())
                {
                    if (!data.containsKey(key))
                        data.put(key, mGlobals.get(key));
                }

                MobileCore.trackAction(action, new HashMap<>(data));

                break;
            case Type.VARIABLE:
                // Variable events never reach the SDK; they only update globals for later events.
                // Unknown types match no case and do nothing beyond the optional log.
                for (String key : data.keySet())
                    mGlobals.put(key, data.get(key));

                break;
        }
    }

    @Override
    public boolean isLoaded()
    {
        return mLoaded;
    }

    @Override
    public void trackNonFatal(Throwable throwable)
    {

    }

    @Override
    public AdobeExperiencePlatformAnalytics setHashedUserId(String userID)
    {
        return this;
    }

    /**
     * String values for track's type argument, compared by the switch.
     */
    public @interface Type
    {
        String STATE = "state";
        String ACTION = "action";
        String VARIABLE = "variable";
    }
}
