/*
 * Serializable settings for one support channel: a localized label, a description read from the
 * JSON key "description", a time window, day and night switches, and a per-language flag.
 */
package co.selrania.base.repositories.support.model

import co.selrania.base.data.models.remoteconfig.LocalizedFeatureFlag
import co.selrania.base.data.models.remoteconfig.LocalizedMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportMethod(
    val label: LocalizedMessage,
    @SerialName("description") val descriptionMessage: SupportMethodDescription,
    val dayTime: Daytime,
    val enabledNight: Boolean,
    val enabledDay: Boolean,
    val enabledForLanguage: LocalizedFeatureFlag
)
