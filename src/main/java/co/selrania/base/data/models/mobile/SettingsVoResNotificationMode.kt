package co.selrania.base.data.models.mobile

/**
 * Allowed values for the 'notificationMode' enum.
 */
object SettingsVoResNotificationMode {
    /**
     * These are plain strings, not an enum, so an unlisted notificationMode never fails decoding.
     */
    const val APP = "APP"
    const val SMS = "SMS"
    const val CALL = "CALL"
    const val NONE = "NONE"
}
