/*
 * Holds a support method's description as two localized messages, one for day and one for night.
 */
package co.selrania.base.data.models.support

import co.selrania.base.data.models.remoteconfig.LocalizedMessage
import kotlinx.serialization.Serializable

@Serializable
data class SupportMethodDescription(
    val day: LocalizedMessage,
    val night: LocalizedMessage,
)
