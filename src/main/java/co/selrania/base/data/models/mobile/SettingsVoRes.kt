/*
 * Holds a settings payload decoded with kotlinx.serialization, each property mapped to a
 * same-named key.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing keys decode without error; notificationMode is a
 * plain String, not limited to the SettingsVoResNotificationMode constants.
 */
@Serializable
data class SettingsVoRes(

    @SerialName("email")
    val email: String? = null,

    @SerialName("emailNotification")
    val emailNotification: Boolean? = null,

    @SerialName("language")
    val language: String? = null,

    @SerialName("missedCallNotification")
    val missedCallNotification: Boolean? = null,

    @SerialName("notificationMode")
    val notificationMode: String? = null,

    )
