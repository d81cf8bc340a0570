/*
 * Holds a day and a night LocalizedMessage; kotlinx.serialization needs both when decoding, since
 * neither has a default.
 */
package co.selrania.base.repositories.support.model

import co.selrania.base.data.models.remoteconfig.LocalizedMessage
import kotlinx.serialization.Serializable

@Serializable
data class SupportMethodDescription(
    val day: LocalizedMessage,
    val night: LocalizedMessage,
)
