/*
 * Converts VoicemailSettings into a SettingsVoReq, sending each enum as its string value; for
 * example, Language.NL becomes "DUTCH".
 */
@file:JvmName("VoicemailSettingsKt")

package co.selrania.base.data.models.voicemail

import co.selrania.base.data.models.mobile.SettingsVoReq

fun VoicemailSettings.toSettingsVoRes() = SettingsVoReq(
    email = email,
    emailNotification = emailNotification,
    language = language.value,
    missedCallNotification = missedCallNotification,
    notificationMode = notificationMode.value
)
