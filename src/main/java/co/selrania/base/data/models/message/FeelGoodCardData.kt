package co.selrania.base.data.models.message

import kotlinx.serialization.Serializable
import kotlin.math.abs

@Serializable
data class FeelGoodCardData(
    val title: String,
    val body: String?,
    val imageUrls: Map<Int, String>?,
    val buttonTitle: String?,
    val buttonAction: String?,
    val treatmentId: String?
) : CardData() {

    /** Returns the image URL whose width key is closest to [width], or null when there are no image URLs. */
    fun getImageUrl(width: Int): String? {
        imageUrls?.let { imageUrls ->
            val result = imageUrls.entries.fold(Pair(Int.MAX_VALUE, width)) { acc, entry ->
                val difference = abs(entry.key - width)
                // Strict less-than keeps the earlier entry on a tie, e.g. keys 100 and 300 at
                // width 200.
                if (difference < acc.first) {
                    Pair(difference, entry.key)
                } else acc
            }
            // An empty map leaves the seed key, width itself, so this lookup returns null.
            return imageUrls[result.second]
        }
        return null
    }

}
