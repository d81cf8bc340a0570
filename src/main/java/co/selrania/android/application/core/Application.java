package co.selrania.android.application.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import co.selrania.android.application.util.Translations;

import com.dynatrace.android.callback.Callback;

import kotlin.Pair;

/**
 * Detects first launch and version upgrades from a version code stored in private preferences. It
 * also turns per-activity lifecycle callbacks into app-level hooks: onCreateWithUi when the first
 * activity is created, and foreground and background events. Subclasses override the empty
 * protected hooks.
 */
public abstract class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks
{
    private boolean mApplicationStarting = true;
    private boolean mActivityIsStopped = true;
    private boolean mActivityIsPaused;

    @Override
    public void onCreate()
    {
        Callback.onCreate(this);
        super.onCreate();

        // Registers itself, so the activity callbacks below receive events from every activity.
        registerActivityLifecycleCallbacks(this);

        SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
        // -1 marks that no version has been stored yet. It is also below any real version code, so
        // on first launch onUpgrade(-1, versionCode) runs after onFirstLaunch.
        int oldVersionCode = preferences.getInt("version", -1);

        /**
         * No stored version code means this is the first launch.
         */
        if (oldVersionCode == -1)
        {
            onFirstLaunch();
        }

        Translations.globals().put("company", "Example Company");
        Translations.translate("Welcome {name} to {company}", new Pair<>("name", "A"));

        try
        {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

            /**
             * When the current version code is bigger than the previous version code then the app has upgraded
             */
            if (oldVersionCode < versionCode)
            {
                onUpgrade(oldVersionCode, versionCode);
            }

            // Saved only after onUpgrade. If the package lookup throws, nothing is stored and the
            // next launch counts as a first launch again.
            preferences.edit().putInt("version", versionCode).commit();
        } catch (PackageManager.NameNotFoundException e)
        {

        }
    }

    protected void onFirstLaunch()
    {

    }

    protected void onUpgrade(int oldVersionCode, int newVersionCode)
    {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle)
    {
        // Only the first activity created in this process triggers onCreateWithUi.
        if (mApplicationStarting)
        {
            mApplicationStarting = false;
            onCreateWithUi();
        }
    }

    protected void onCreateWithUi()
    {

    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        // Starts true, so the first started activity counts as entering the foreground; further
        // starts while the app is visible fire nothing.
        if (mActivityIsStopped)
        {
            mActivityIsStopped = false;

            onAppEnterForeground();
        }
    }

    protected void onAppEnterForeground()
    {

    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        // A stop counts as leaving the foreground only if no resume has followed the last pause.
        // When one activity hands off to another, the new one resumes before the old one stops,
        // which clears the flag, so no background event fires.
        if (mActivityIsPaused)
        {
            mActivityIsStopped = true;

            onAppLeaveForeground();
        }
    }

    protected void onAppLeaveForeground()
    {

    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {

    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        // One flag shared by all activities; the most recent pause or resume decides its value.
        mActivityIsPaused = true;
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        mActivityIsPaused = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {

    }
}
