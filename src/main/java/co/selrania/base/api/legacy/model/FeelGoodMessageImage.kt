/*
 * Holds up to four serializable image strings under the JSON names "1080", "720", "640" and "480",
 * and asMap collects the usable ones into a map keyed by those numbers.
 */
package co.selrania.base.api.legacy.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeelGoodMessageImage(
    @SerialName("1080") val m1080: String? = null,
    @SerialName("720") val m720: String? = null,
    @SerialName("640") val m640: String? = null,
    @SerialName("480") val m480: String? = null,
) {

    /**
     * Drops null or blank strings and keeps the order 1080, 720, 640, 480, so an image with only
     * m720 = "a" and m480 = " " gives {720="a"}, and an all-null image gives an empty map.
     */
    fun asMap(): Map<Int, String> =
        mapOf(
            1080 to m1080,
            720 to m720,
            640 to m640,
            480 to m480,
        )
            .mapNotNull { (k, v) -> v?.let { k to it } }
            .filter { (_, url) ->
                url.isNotBlank()
            }
            .toMap()

}
