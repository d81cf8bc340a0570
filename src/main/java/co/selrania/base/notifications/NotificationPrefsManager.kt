package co.selrania.base.notifications

import android.content.Context
import co.selrania.base.core.data.PreferenceManager
import co.selrania.base.data.int
import co.selrania.base.data.long
import co.selrania.base.data.stringSet
import co.selrania.base.domain.dataproviders.NotificationCategory

/**
 * Custom [PreferenceManager] for the notification preferences
 *
 * @property context @see [Context]
 */
class NotificationPrefsManager(context: Context) : PreferenceManager(context, FILE_NAME) {

    /** Notification IDs for which a consent has been given */
    var notificationConsents: Set<String> by prefs.stringSet(KEY_NOTIFICATION_CONSENTS)

    /** Notification IDs for which a consent has been requested */
    var notificationConsentsRequested: Set<String> by prefs.stringSet(KEY_NOTIFICATION_CONSENTS_REQUESTED)

    /** The number of times the user has been asked for the permission to send notifications */
    var numberOfPermissionRequests: Int by prefs.int(KEY_NOTIFICATION_NUMBER_OF_PERMISSION_REQUESTS)

    /** The timestamp of when the notification permission was granted */
    var permissionTimestamp: Long by prefs.long(KEY_NOTIFICATION_PERMISSION_TIMESTAMP, -1L)

    /**
     * Indicates if the consent for the notification category has been given
     *
     * @param category [NotificationCategory]
     * @return `true` if the consent was given, `false` otherwise
     */
    fun isConsentGiven(category: NotificationCategory) = notificationConsents.contains(category.id)

    /**
     * These keys identify values already stored on the device, so renaming one drops its saved
     * value. A permissionTimestamp of -1 (the default, also written on denial) or 0 (written on
     * sync reset) means not granted, and a positive value is the grant time in milliseconds. A
     * category id that appears in the requested set but not in the consent set means it was
     * declined.
     */
    companion object {
        /** The [SharedPreferences] file name where are stored all the information about notifications */
        private const val FILE_NAME = "notification_prefs"

        /** The key for the value of [NotificationPrefsManager.notificationConsents] */
        private const val KEY_NOTIFICATION_CONSENTS = "notification_consents"

        /** The key for the value of [NotificationPrefsManager.notificationConsentsRequested] */
        private const val KEY_NOTIFICATION_CONSENTS_REQUESTED = "notification_consents_requested"

        /** The key for the value of [NotificationPrefsManager.numberOfPermissionRequests] */
        private const val KEY_NOTIFICATION_NUMBER_OF_PERMISSION_REQUESTS =
            "notification_number_of_permission_requests"

        /** The key for the value of [NotificationPrefsManager.permissionTimestamp] */
        private const val KEY_NOTIFICATION_PERMISSION_TIMESTAMP = "notification_permission_timestamp"
    }
}
