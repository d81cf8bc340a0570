/*
 * Holds an image source given as one of a URL, a drawable resource or a bitmap, built only through
 * the companion factories, which each set exactly one field.
 */
package co.selrania.base.model

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

public class Image private constructor(
    public val imageUrl: String? = null,
    @DrawableRes
    public val drawableId: Int? = null,
    public val bitmap: Bitmap? = null,
) {
    init {
        // Throws IllegalArgumentException when no source is set; for example fromUrl(" ") throws
        // because a blank URL counts as absent.
        require(!imageUrl.isNullOrBlank() || drawableId != null || bitmap != null)
    }

    public companion object {
        public fun fromUrl(imageUrl: String): Image = Image(imageUrl = imageUrl)
        public fun fromDrawableRes(@DrawableRes drawableId: Int): Image =
            Image(drawableId = drawableId)

        public fun fromBitmap(bitmap: Bitmap): Image = Image(bitmap = bitmap)
    }

    override fun equals(other: Any?): Boolean = (other as? Image)?.let {
        imageUrl == it.imageUrl &&
                drawableId == it.drawableId &&
                bitmap == it.bitmap
    } ?: false

    /**
     * Adds the field hashes with null counted as 0, consistent with equals comparing all three
     * fields.
     */
    override fun hashCode(): Int =
        (imageUrl?.hashCode() ?: 0) +
            (drawableId?.hashCode() ?: 0) +
            (bitmap?.hashCode() ?: 0)
}
