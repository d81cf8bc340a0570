/*
 * Draws Android styled text in Compose by turning bold, italic, underline and URL spans into
 * Compose styles. The resource overload loads the styled text and passes it to the Spanned
 * overload, which picks the text color and converts the spans into an AnnotatedString. Each URL
 * span is also stored as a string annotation under TAG_URL. When a click handler is given, a tap
 * looks up that annotation at the tapped offset and passes the parsed Uri to the handler. Without
 * a handler the text is drawn as ordinary Text.
 */
package co.selrania.base.ui.compose.components.text

import android.graphics.Typeface
import android.net.Uri
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun HtmlText(
    @StringRes textResId: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    linkStyle: SpanStyle? = null,
    onUrlClicked: ((Uri) -> Unit)? = null,
) {
    val context = LocalContext.current
    // getText keeps the resource's markup as spans, which getString would strip.
    val spanned = SpannedString.valueOf(context.getText(textResId))
    HtmlText(
        spanned,
        modifier,
        style = style,
        maxLines = maxLines,
        overflow = overflow,
        linkStyle = linkStyle,
        onUrlClicked = onUrlClicked
    )
}

/**
 * asHtml stores link URLs under this tag and the click handler reads them back with it, so both
 * must use the same value.
 */
private const val TAG_URL = "url-tag"

@Composable
fun HtmlText(
    text: Spanned,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    linkStyle: SpanStyle? = SpanStyle(
        textDecoration = TextDecoration.Underline
    ),
    onUrlClicked: ((Uri) -> Unit)? = null
) {
    // Precedence is explicit color, then the style's color, then the ambient content color faded
    // by the ambient alpha. For example, with both unset and alpha 0.6, black text draws at 60%
    // opacity.
    val textColor = when {
        color != Color.Unspecified -> color
        style.color != Color.Unspecified -> style.color
        else -> LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
    }
    // Rebuilt on every recomposition, since the result is not remembered.
    val asHtml = text.asHtml(linkStyle)
    // The clickable variant is used only when a handler is supplied.
    if (onUrlClicked != null) {
        @Suppress("DEPRECATION")
        ClickableText(
            text = asHtml,
            modifier = modifier,
            style = style.copy(color = textColor),
            overflow = overflow,
            maxLines = maxLines,
            onClick = { position ->
                val item = asHtml.getStringAnnotations(
                    tag = TAG_URL,
                    start = position,
                    end = position,
                ).firstOrNull()?.item?.let(Uri::parse)
                if (item != null) {
                    // Reached only when an annotation's range covers the tapped offset. If links
                    // overlap, the first match is used.
                    onUrlClicked(item)
                }
            },
        )
    } else {
        // Links keep their styling here, but taps do nothing.
        Text(
            asHtml,
            modifier = modifier,
            style = style.copy(color = textColor),
            overflow = overflow,
            maxLines = maxLines,
        )
    }
}

// Converts the Android spans to styles; URL spans are also tagged with TAG_URL so clicks can resolve them.
@Composable
private fun Spanned.asHtml(style: SpanStyle? = null): AnnotatedString {
    return buildAnnotatedString {
        // The plain characters are appended first, so span offsets from the Spanned line up
        // one-to-one with the AnnotatedString.
        append(this@asHtml.toString())
        // Spans of every type are visited, and unrecognized ones map to null and are skipped.
        for (span in getSpans(0, this@asHtml.length, Any::class.java)) {
            val start = getSpanStart(span)
            val end = getSpanEnd(span)
            val spanStyle = when (span) {
                is StyleSpan -> when (span.style) {
                    // Other StyleSpan styles, such as normal, fall through to null.
                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    Typeface.BOLD_ITALIC -> SpanStyle(
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Italic,
                    )
                    else -> null
                }

                is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                is URLSpan -> {
                    // The annotation is added whatever style is chosen, so links stay clickable.
                    addStringAnnotation(tag = TAG_URL, annotation = span.url, start = start, end = end)
                    // A null style falls back to underline. For example, the resource overload's
                    // null default still underlines links.
                    style ?: SpanStyle(textDecoration = TextDecoration.Underline)
                }

                else -> null
            }
            if (spanStyle != null) {
                addStyle(spanStyle, start, end)
            }
        }
    }
}
