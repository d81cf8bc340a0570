/*
 * String constants naming the documented notificationMode values of SettingsVoReq.
 */
package co.selrania.base.data.models.mobile

/**
 * Values: NONE,SMS,CALL,APP
 */
object SettingsVoReqNotificationMode {
    const val NONE = "NONE"
    const val SMS = "SMS"
    const val CALL = "CALL"
    const val APP = "APP"
}
