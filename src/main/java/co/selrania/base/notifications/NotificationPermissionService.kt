package co.selrania.base.notifications

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import co.selrania.base.R
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.util.DateTime
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/***
 * A class dedicated to manage the asking for the Notification permission and to verify if notifications are enabled
 *
 * @property context @see [Context]
 * @property notificationPrefsManager the [NotificationPrefsManager] implementation
 * @property notificationService @see [NotificationService.createNotificationChannelIfAbsent]
 * @property notificationCompatManager the [NotificationManagerCompat] implementation
 *
 */
class NotificationPermissionService(
    private val context: Context,
    private val notificationPrefsManager: NotificationPrefsManager,
    private val notificationService: NotificationService,
    private val notificationCompatManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
) {

    /**
     * Used as the package extra of the settings intent.
     */
    private val packageName: String = context.packageName
    private val appUID: Int = context.applicationInfo.uid

    /** Returns `true` if the application preferences have enabled notifications, `false` otherwise */
    val areNotificationsEnabled: Boolean
        get() = notificationCompatManager.areNotificationsEnabled()

    /** Returns `true` if runtime permission has been granted for notifications, `false` otherwise */
    val isPermissionGranted: Boolean
        get() = hasPermission(context)

    /** @return `true` if the permission prompt is permanently disabled */
    private val permissionOnlyViaSettings: Boolean
        get() = notificationPrefsManager.numberOfPermissionRequests >= 2

    /** @return `true` if notifications are disabled and can only be enabled from the settings */
    private val notificationFlagOnlyViaSettings: Boolean
        get() = !areNotificationsEnabled && Build.VERSION.SDK_INT < ANDROID_MIN_API_FOR_PERMISSION

    /**
     * Method to synchronize application preference and OS system state
     *
     * If the timestamp is greater than 0 but notifications are disabled, it means
     * the user has disabled them manually. If the timestamp is 0 but notifications are enabled,
     * it means that the user never received a permission prompt but has just manually enabled it.
     * If the system state state is consistent with the app preferences state we should not change
     * any value.
     */
    fun syncStatePrefsAndSystem() {
        // A timestamp of 0 (written on reset) and -1 (the default and the declined value) are both
        // treated as not granted. Each branch also resets the request counter, so after a sync
        // that changed state permissionOnlyViaSettings is false and the system prompt is tried
        // again. For example, a device below API 33 with notifications on at first launch has a
        // timestamp of -1, so it takes the second branch and gets stamped. When the stored state
        // and the system already agree, nothing is written.
        when {
            notificationPrefsManager.permissionTimestamp > 0 && !areNotificationsEnabled -> {
                notificationPrefsManager.permissionTimestamp = 0
                notificationPrefsManager.numberOfPermissionRequests = 0
            }
            notificationPrefsManager.permissionTimestamp <= 0 && areNotificationsEnabled -> {
                notificationPrefsManager.permissionTimestamp = DateTime.currentTimeMillis
                notificationPrefsManager.numberOfPermissionRequests = 0
            }
        }
    }

    /**
     * Sanitized method that hides the logic regarding the behaviour of the requestPermission API:
     * if the permission is already granted [onAlreadyGranted] is invoked, if the permission has
     * been requested two times or can only be changed from the settings, a dialog redirecting
     * to the notification settings is shown, otherwise the permission is requested.
     *
     * The result of the request is handled by the callbacks registered on the [launcher].
     *
     * @param context @see [Context]
     * @param launcher the [ActivityResultLauncher] used to ask for permissions
     * @param onAlreadyGranted the callback invoked when permission is already granted
     */
    fun requestNotificationsPermission(
        context: Context,
        launcher: ActivityResultLauncher<String>,
        onAlreadyGranted: () -> Unit
    ) {
        // Order matters: an already-granted user never reaches the settings dialog, even when the
        // counter is 2 or more.
        when {
            hasPermission(context) && areNotificationsEnabled -> onAlreadyGranted()
            // The settings route is taken after two recorded requests, or below API 33 when
            // notifications are off, since there is no runtime permission there to turn them back
            // on.
            permissionOnlyViaSettings || notificationFlagOnlyViaSettings ->
                showSettingsRedirection(context = context)
            else -> requestPermission(launcher)
        }
    }


    /**
     * Method that shows a runtime permission.
     * If the current Android API is minor to 33 we don't need to ask a runtime permission for notifications
     * In that case the notification channel is created if absent
     *
     * @param requestPermissionLauncher the [ActivityResultLauncher] used to ask for permissions
     */
    private fun requestPermission(
        requestPermissionLauncher: ActivityResultLauncher<String>
    ) {
        // Only the launcher path reports a result, which updates the counter and the timestamp.
        // The channel branch changes neither.
        if (Build.VERSION.SDK_INT >= ANDROID_MIN_API_FOR_PERMISSION) {
            requestPermissionLauncher.launch(ANDROID_PERMISSION)
        } else {
            notificationService.createNotificationChannelIfAbsent()
        }
    }

    /**
     * Checks if the user has enabled permissions for notifications
     * Always `true` if the Android API is minor to 33
     */
    private fun hasPermission(context: Context): Boolean =
        (Build.VERSION.SDK_INT < ANDROID_MIN_API_FOR_PERMISSION) ||
                (
                        ContextCompat.checkSelfPermission(
                            context, ANDROID_PERMISSION
                        ) == PackageManager.PERMISSION_GRANTED
                        )

    /**
     * Logic to show the settings redirection prompt.
     * Since the user is enabling permission from settings, the counter is incremented.
     *
     * @param context @see [Context]
     */
    private fun showSettingsRedirection(context: Context) {
        // The dialog has a single button and cannot be cancelled, so each time it is shown the
        // counter goes up by one when the user leaves through it. The counter can go beyond 2, and
        // the >= 2 check still holds.
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.permission_pushnotifications_dialog_title)
            .setMessage(R.string.permission_pushnotifications_dialog_body)
            .setPositiveButton(R.string.permission_pushnotifications_dialog_cta) { _, _ ->
                notificationPrefsManager.numberOfPermissionRequests++
                context.startActivity(notificationSettingsIntent)
            }
            .setCancelable(false)
            .show()
    }

    /** Opens the notification settings Intent */
    private val notificationSettingsIntent: Intent
        get() = Intent(NOTIFICATION_SETTINGS_INTENT).apply {
            // NEW_TASK lets the settings screen start from a non-Activity context. The package
            // extra selects this app's notification page.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }

    /**
     * The versions of [getRequestNotificationPermissionLauncher] that registers the runtime
     * permission callbacks specifically for [CoreActivity] instances
     *
     * @param activity the [CoreActivity] on which this is used
     * @param onGranted callback to be invoked when the permission is granted
     * @param onDeclined optional callback to be invoked when the permission is denied
     * @return the [ActivityResultLauncher] used to ask for [Manifest.permission.POST_NOTIFICATIONS]
     *
     * For usages see [requestNotificationsPermission]
     */
    fun getRequestNotificationPermissionLauncher(
        activity: CoreActivity,
        onGranted: () -> Unit,
        onDeclined: (() -> Unit)? = null
    ): ActivityResultLauncher<String> {
        // registerForActivityResult must be called before the activity is started. Every result
        // counts as a request, so two denials bring the counter to 2 and later calls go to the
        // settings dialog. A denial sets the timestamp to -1, which syncStatePrefsAndSystem treats
        // as not granted.
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            notificationPrefsManager.numberOfPermissionRequests++
            if (isGranted) {
                notificationPrefsManager.permissionTimestamp = DateTime.currentTimeMillis
                onGranted()
            } else {
                notificationPrefsManager.permissionTimestamp = -1L
                onDeclined?.invoke()
            }
        }
    }

    /**
     * The versions of [getRequestNotificationPermissionLauncher] that registers the runtime
     * permission callbacks specifically for [Fragment] instances
     *
     * @param fragment the [Fragment] on which this is used
     * @param onGranted callback to be invoked when the permission is granted
     * @param onDeclined optional callback to be invoked when the permission is denied
     * @return the [ActivityResultLauncher] used to ask for [Manifest.permission.POST_NOTIFICATIONS]
     *
     * For usages see [requestNotificationsPermission]
     */
    fun getRequestNotificationPermissionLauncher(
        fragment: Fragment,
        onGranted: () -> Unit,
        onDeclined: (() -> Unit)? = null
    ): ActivityResultLauncher<String> {
        // Same bookkeeping as the activity version. The fragment must register before it is
        // started.
        return fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            notificationPrefsManager.numberOfPermissionRequests++
            if (isGranted) {
                notificationPrefsManager.permissionTimestamp = DateTime.currentTimeMillis
                onGranted()
            } else {
                notificationPrefsManager.permissionTimestamp = -1L
                onDeclined?.invoke()
            }
        }
    }

    /**
     * TIRAMISU is API 33. Below it hasPermission always returns true and POST_NOTIFICATIONS is
     * never requested.
     */
    companion object {
        /** The Android API minimum for the application notification settings */
        private const val ANDROID_MIN_API_FOR_NOTIFICATION_SETTINGS = Build.VERSION_CODES.O

        /** The Android API minimum need to ask for a runtime permission to send notifications */
        private const val ANDROID_MIN_API_FOR_PERMISSION = Build.VERSION_CODES.TIRAMISU

        /** The runtime permission needed to send notifications on the Android API minimum needed */
        private const val ANDROID_PERMISSION = Manifest.permission.POST_NOTIFICATIONS

        /** The Intent to open the application notification settings */
        private const val NOTIFICATION_SETTINGS_INTENT = Settings.ACTION_APP_NOTIFICATION_SETTINGS

        /* Intent extra keys for the application UID and package name */
        private const val NOTIFICATION_SETTINGS_INTENT_APP_UID = "app_uid"
        private const val NOTIFICATION_SETTINGS_INTENT_PKG_NAME = "app_package"
    }
}
