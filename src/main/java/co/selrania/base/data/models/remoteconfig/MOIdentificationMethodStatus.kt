/*
 * Status enum for an identification method; through SerialName, decoding maps the lowercase
 * strings "active", "inactive" and "hidden" onto it.
 */
package co.selrania.base.data.models.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MOIdentificationMethodStatus {
    @SerialName("active")
    Active,

    @SerialName("inactive")
    Inactive,

    @SerialName("hidden")
    Hidden
}
