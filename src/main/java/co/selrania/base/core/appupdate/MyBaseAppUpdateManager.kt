/*
 * Checks whether the running build is below a minimum version and, if so, drives the Play in-app
 * update flow. checkForcedUpdate compares the hard-coded current version with the repository's
 * minimum. Only when it is lower does it launch a coroutine that collects Play update results into
 * forcedUpdateAvailable. startImmediateAppUpdate takes an Available result of that kind, plus an
 * activity, and starts the blocking update screen. isOptionalAppUpdateAvailable is a separate
 * one-shot query for flexible updates and leaves the shared LiveData untouched.
 */
package co.selrania.base.core.appupdate

import android.app.Activity
import android.content.IntentSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.remoteconfig.SemVer
import co.selrania.base.data.repositories.MinimalAppVersionRepository
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class MyBaseAppUpdateManager(
    private val repository: MinimalAppVersionRepository,
    private val appUpdateManager: AppUpdateManager,
) : CoroutineScope {

    /**
     * Every launch runs on the main dispatcher under one parent Job, which is why the collector
     * can assign the LiveData value directly.
     */
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.Main

    private val _forcedUpdateAvailable = MutableLiveData<AppUpdateResult>(AppUpdateResult.NotAvailable)
    /**
     * Starts as NotAvailable, and distinctUntilChanged keeps observers from receiving the same
     * result twice in a row.
     */
    val forcedUpdateAvailable: LiveData<AppUpdateResult> = _forcedUpdateAvailable.distinctUntilChanged()

    fun checkForcedUpdate() {
        // An unparseable version string ends the check with only the log from parseOrNull, and a
        // null minimum from the repository skips it too.
        val currentAppVersion = SemVer.parseOrNull("3.16.2") ?: return
        val minimalAppVersion = repository.getMinimalAppVersion() ?: return

        ServiceProvider.get(LoggingService::class.java)
            .log(TAG, "checkForcedUpdate currentAppVersion:$currentAppVersion, minimalAppVersion:$minimalAppVersion")

        // Example: a current 3.16.2 against a minimum of 3.17.0 compares lower, so the update
        // request starts; an equal minimum does not.
        if (currentAppVersion < minimalAppVersion) {
            launch { requestAppUpdate() }
        }
    }

    private suspend fun requestAppUpdate() {
        // Each result the flow emits reaches the LiveData, not just the first; an error is logged
        // and ends collection, leaving the last value in place.
        appUpdateManager.requestUpdateFlow()
            .catch { ExceptionLogger.logException(it) }
            .collect {
                ServiceProvider.get(LoggingService::class.java).log(TAG, "requestAppUpdate result $it")
                _forcedUpdateAvailable.value = it
            }
    }

    fun startImmediateAppUpdate(appUpdateResult: AppUpdateResult.Available, activity: Activity) {
        val updateInfo = appUpdateResult.updateInfo

        // If the Play store disallows an immediate update for this release, nothing starts and
        // only a log line is written.
        if (!updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            ServiceProvider.get(LoggingService::class.java).log(TAG, "startAppUpdate immediate update not allowed")
            return
        }

        ServiceProvider.get(LoggingService::class.java)
            .log(TAG, "startAppUpdate updateAvailability:${updateInfo.updateAvailability()}")

        try {
            // Any availability other than these two, such as no update, falls through and does
            // nothing.
            when (updateInfo.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> appUpdateResult.startImmediateUpdate(
                    activity,
                    APP_UPDATE_REQUEST_CODE
                )
                // An immediate update that is already in progress is resumed through the manager,
                // using the same update info and request code.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    appUpdateManager.startUpdateFlowForResult(
                        updateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        APP_UPDATE_REQUEST_CODE
                    )
                }
            }

        } catch (e: IntentSender.SendIntentException) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * Suspends until the Play task finishes; it returns true only when an update exists and the
     * flexible type is allowed, and false after logging a failure.
     */
    suspend fun isOptionalAppUpdateAvailable(): Boolean = suspendCoroutine { cont ->
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener {
                cont.resume(it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
            }
            .addOnFailureListener {
                ExceptionLogger.logException(it)
                cont.resume(false)
            }
    }

    companion object {
        private const val TAG = "MyBaseAppUpdateManager"
        private const val APP_UPDATE_REQUEST_CODE = 56565
    }
}
