/*
 * Tracks whether the app and any MainActivity screen are in the foreground, using activity
 * lifecycle events. Registered callbacks are notified with the app's visible state and Dexter's
 * open state. A count of resumed MainActivity instances decides Dexter openness.
 */
package co.selrania.dexter.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps track of the lifecycle of the application and of Dexter.
 */
internal class DexterLifecycle : Application.ActivityLifecycleCallbacks {
    private var mActivityIsPaused = false
    private var mDexterOpenCount = 0
    /**
     * Starts true so the first onActivityStarted reports the app as opened.
     */
    private var mActivityIsStopped = true
    private val callbacks = ArrayList<DexterLifecycleCallback>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // Only a start that follows a stop notifies; starting another activity while one is
        // already started sends nothing.
        if (mActivityIsStopped) {
            mActivityIsStopped = false
            for (callback in callbacks) {
                callback.onDexterChangedState(true, isDexterOpen)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        mActivityIsPaused = false
        // only activities that use/extend MainActivity will trigger Dexter state changes
        if (activity is MainActivity) {
            // Callbacks fire only when the count goes from 0 to 1 here or from 1 to 0 on pause.
            mDexterOpenCount++
            if (mDexterOpenCount == 1) {
                for (callback in callbacks) {
                    callback.onDexterChangedState(true, true)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        mActivityIsPaused = true
        // only activities that use/extend MainActivity will trigger Dexter state changes
        if (activity is MainActivity) {
            mDexterOpenCount--
            if (mDexterOpenCount == 0) {
                for (callback in callbacks) {
                    callback.onDexterChangedState(true, false)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // A stop counts as leaving the app only if no activity resumed since the last pause. When
        // switching activities, the new one's resume clears the flag before the old one stops.
        if (mActivityIsPaused) {
            mActivityIsStopped = true
            for (callback in callbacks) {
                callback.onDexterChangedState(false, isDexterOpen)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    fun addCallback(callback: DexterLifecycleCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: DexterLifecycleCallback) {
        callbacks.remove(callback)
    }

    val isApplicationOpen: Boolean
        get() = !mActivityIsStopped
    val isDexterOpen: Boolean
        get() = mDexterOpenCount > 0
}
