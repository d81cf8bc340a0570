/*
 * Extension helpers that turn strings into Text and test whether a Text's resolved content carries
 * link spans.
 */
@file:JvmName("TextKt")

package co.selrania.base.model

import android.content.Context
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.URLSpan

/**
 * Null, empty and whitespace-only input such as "  " gives null rather than a Text.
 */
public fun String?.toTextOrNull(): Text? = if(isNullOrBlank()) null else toText()

public fun String.toText(): Text = Text.fromString(this)

public fun SpannedString.toText(): Text = Text.fromSpannedString(this)

public fun Text?.isClickable(context: Context): Boolean {
    if (this == null) return false

    // Resource-backed text is resolved here, so the answer depends on the given Context's
    // resources.
    val spanned = getSpanned(context)
    val clickable = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
    if (!clickable.isNullOrEmpty()) {
        return true
    }
    val urls = spanned.getSpans(0, spanned.length, URLSpan::class.java)
    if (!urls.isNullOrEmpty()) {
        return true
    }
    return false
}
