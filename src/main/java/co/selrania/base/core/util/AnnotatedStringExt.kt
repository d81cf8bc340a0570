/*
 * Converts a Compose AnnotatedString into the app's Text. It copies the text and turns
 * line-through and underline decorations into spans; colors, weights and other styles are dropped.
 */
package co.selrania.base.core.util

import android.text.SpannableString
import android.text.SpannedString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import co.selrania.base.model.Text
import co.selrania.base.model.toText

/**
 * The view-based form of a Compose [AnnotatedString]: its text, with its line-through and underline styles
 * as spans.
 */
fun AnnotatedString.toText(): Text {
    val spannable = SpannableString(text)
    spanStyles.forEach { range ->
        val decoration = range.item.textDecoration ?: return@forEach
        // These are separate checks, not else-if, because one decoration can hold both styles and
        // then gets both spans.
        if (decoration.contains(TextDecoration.LineThrough)) {
            spannable.setSpan(StrikethroughSpan(), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (decoration.contains(TextDecoration.Underline)) {
            spannable.setSpan(UnderlineSpan(), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    // SpannedString makes an unmodifiable copy before it is wrapped.
    return SpannedString(spannable).toText()
}
