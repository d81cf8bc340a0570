/*
 * Maps the JSON key "minimal" to an integer Android minimal version.
 */
package co.selrania.base.repositories.appversion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AndroidAppVersions(
    @SerialName("minimal")
    val minimalVersion: Int,
)
