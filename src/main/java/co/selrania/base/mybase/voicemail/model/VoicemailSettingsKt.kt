/*
 * Turns settings into a SettingsVoReq request, sending each enum as its wire string, such as
 * "DUTCH" or "APP".
 */
@file:JvmName("VoicemailSettingsKt")

package co.selrania.base.mybase.voicemail.model

import co.selrania.base.data.models.mobile.SettingsVoReq

fun VoicemailSettings.toSettingsVoRes() = SettingsVoReq(
    email = email,
    emailNotification = emailNotification,
    language = language.value,
    missedCallNotification = missedCallNotification,
    notificationMode = notificationMode.value,
)
