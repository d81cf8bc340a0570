/*
 * Rewrites link spans in a spannable so that taps go to a caller's callback, and appends
 * struck-through text to Compose annotated strings.
 */
package co.selrania.base.ui.core

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

fun SpannableStringBuilder.setOnHyperlinkClickedListener(
    onClick: ((widget: View, url: Uri) -> Unit)
): SpannableStringBuilder {
    // Every URLSpan across the whole text is collected up front, so replacing spans inside the
    // loop does not change the array being iterated.
    val spans = getSpans(0, this.length, URLSpan::class.java)

    spans.forEach { urlSpan ->
        val link = urlSpan.url
        // A null or blank URL loses its span entirely and stays as unlinked text.
        if (link.isNullOrBlank()) {
            removeSpan(urlSpan) // Nullify link
            return@forEach // Skip leaving plain text
        }
        // The URI is parsed once per span and captured by its replacement ClickableSpan.
        val uri = Uri.parse(link)
        val customUrlSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke(widget, uri)
            }
        }

        // Start, end and flags are read before removal, because a removed span no longer reports
        // its position.
        val start = getSpanStart(urlSpan)
        val end = getSpanEnd(urlSpan)
        val flags = getSpanFlags(urlSpan)

        removeSpan(urlSpan)
        // The replacement covers exactly the old range with the same flags.
        setSpan(customUrlSpan, start, end, flags)
    }

    // Returning the builder allows the call to be chained.
    return this
}

/**
 * An extension on [AnnotatedString.Builder] to add a strike through text decoration.
 */
fun AnnotatedString.Builder.appendStrikeThrough(text: String) {
    val strikeThrough = SpanStyle(
        textDecoration = TextDecoration.LineThrough
    )
    // Popping at the index pushStyle returned, inside finally, ends the strike-through even if
    // append throws, so it never spreads onto later text.
    val i = pushStyle(strikeThrough)
    try {
        append(text)
    } finally {
        pop(i)
    }
}
