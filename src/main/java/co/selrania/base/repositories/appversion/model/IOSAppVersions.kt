/*
 * Reads the iOS minimal version from key "minimal" as a string, not an integer.
 */
package co.selrania.base.repositories.appversion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IOSAppVersions(
    @SerialName("minimal")
    val minimalVersion: String,
)
