/*
 * Serializable settings request where every field is nullable and defaults to null.
 */
package co.selrania.base.data.models.mobile

/**
 * notificationMode is a plain String, so decoding accepts values beyond the listed modes.
 */
@kotlinx.serialization.Serializable
data class SettingsVoReq(
    val email: kotlin.String? = null,
    val emailNotification: kotlin.Boolean? = null,
    val language: kotlin.String? = null,
    val missedCallNotification: kotlin.Boolean? = null,
    /**
    * Values: NONE,SMS,CALL,APP
    */
    val notificationMode: kotlin.String? = null
)
