/*
 * Wraps text either as a ready SpannedString or as a string resource id that is resolved against a
 * Context only when getSpanned is called.
 */
package co.selrania.base.model

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import androidx.annotation.StringRes

public class Text private constructor(
    private val string: SpannedString? = null,
    @StringRes
    private val stringId: Int? = null,
) {
    init {
        require(string != null || stringId != null)
    }

    /**
     * Returns the stored SpannedString if present; otherwise loads the resource text with its
     * styling on each call.
     */
    public fun getSpanned(context: Context): Spanned = string
        ?: stringId
            ?.let { SpannedString.valueOf(context.getText(it)) }
        ?: error("String and stringId can't both be null")

    public companion object {
        public fun fromString(string: String): Text = Text(string = SpannedString.valueOf(string))
        public fun fromSpannedString(string: SpannedString): Text = Text(string = string)
        public fun fromStringRes(@StringRes stringId: Int): Text = Text(stringId = stringId)
    }

    /**
     * Compares the stored form, not the content, so resource-backed text never equals a Text built
     * from the same literal.
     */
    override fun equals(other: Any?): Boolean = (other as? Text)?.let {
        string == it.string &&
                stringId == it.stringId
    } ?: false

    override fun hashCode(): Int =
        (string?.hashCode() ?: 0) +
            (stringId ?: 0)
}
