/*
 * The three states an identification method can have in remote config.
 */
package co.selrania.base.repositories.remoteconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MOIdentificationMethodStatus {
    /**
     * Each constant is read and written as its lowercase name.
     */
    @SerialName("active") Active,
    @SerialName("inactive") Inactive,
    @SerialName("hidden") Hidden
}
