/*
 * Draws a full-width coloured header with a large title and optional body text beneath it. The
 * String overload wraps its body in a SpannedString and forwards to the Spanned overload, which
 * does all the layout. Content colour is provided through LocalContentColor, so both texts use it
 * without being given a colour.
 */
package co.selrania.base.ui.compose.components.text

import android.net.Uri
import android.text.Spanned
import android.text.SpannedString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun HeaderText(
    title: String,
    modifier: Modifier = Modifier,
    body: String? = null,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    contentPadding: PaddingValues = HeaderTextDefaults.contentPadding
) {
    // Because body here is a nullable SpannedString, this call resolves to the Spanned overload
    // rather than back to this one; onUrlClicked is left at its null default.
    HeaderText(
        title = title,
        modifier = modifier,
        body = body?.let { SpannedString.valueOf(it) },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        contentPadding = contentPadding
    )
}

/**
 * By default contentColor derives from backgroundColor, so changing only the background also
 * changes the text colour to its matching on-colour.
 */
@Composable
fun HeaderText(
    title: String,
    modifier: Modifier = Modifier,
    body: Spanned? = null,
    onUrlClicked: ((Uri) -> Unit)? = null,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    contentPadding: PaddingValues = HeaderTextDefaults.contentPadding
) {
    // Text reads LocalContentColor when its style sets no colour, which is how the title and body
    // pick up contentColor.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // The caller's modifier is applied first, and background comes before padding, so the
        // padded area is filled with backgroundColor too.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.h1
            )

            // The 8dp spacer is added only with a body, so a title-only header has no gap below
            // it.
            if (body != null) {
                Spacer(Modifier.height(8.dp))

                // Link spans are drawn underlined in the theme's primary colour, or in contentColor
                // on a primary background. onUrlClicked may be null, and HtmlText decides what a
                // click does then.
                HtmlText(
                    text = body,
                    style = MaterialTheme.typography.body2,
                    linkStyle = SpanStyle(
                        color = if (backgroundColor == MaterialTheme.colors.primary) contentColor else MaterialTheme.colors.primary,
                        textDecoration = TextDecoration.Underline
                    ),
                    onUrlClicked = onUrlClicked
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewHeaderText() {
    // The preview uses the String overload, so this body reaches HtmlText as plain text with no
    // link spans.
    MyBaseTheme {
        HeaderText(
            title = "header text",
            body = "Easy said than done"
        )
    }
}
