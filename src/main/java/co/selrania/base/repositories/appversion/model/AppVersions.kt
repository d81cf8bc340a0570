/*
 * Decodes per-platform version objects from the JSON keys "Android" and "iOS", both required.
 */
package co.selrania.base.repositories.appversion.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppVersions(
    @SerialName("Android")
    val androidAppVersions: AndroidAppVersions,
    @SerialName("iOS")
    val iosAppVersions: IOSAppVersions,
)
