/*
 * Describes one support option decoded with kotlinx.serialization: a localized label, day and
 * night description text, and flags for day, night and per-language availability.
 */
package co.selrania.base.data.models.support

import co.selrania.base.data.models.remoteconfig.LocalizedFeatureFlag
import co.selrania.base.data.models.remoteconfig.LocalizedMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key description fills descriptionMessage; all other keys match their property names.
 */
@Serializable
data class SupportMethod(
    val label: LocalizedMessage,
    @SerialName("description")
    val descriptionMessage: SupportMethodDescription,
    val dayTime: Daytime,
    val enabledNight: Boolean,
    val enabledDay: Boolean,
    val enabledForLanguage: LocalizedFeatureFlag,
)
