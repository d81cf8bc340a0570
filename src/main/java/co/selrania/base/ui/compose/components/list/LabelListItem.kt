/*
 * Draws a labelled list row: the label-and-body overload wraps its body text and the caller's
 * content into one slot and passes it to the label-only overload. That overload stacks the label,
 * the slot, and then a divider or a blank gap in a full-width column with 16dp of top padding. The
 * preview renders the body form inside the theme.
 */
package co.selrania.base.ui.compose.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * Shows body in dark grey body text 4dp under the label, followed by the caller's content, by
 * passing both as the content of the overload below.
 */
@Composable
fun LabelListItem(
    label: String,
    body: String,
    modifier: Modifier = Modifier,
    divider: Boolean = true,
    content: (@Composable () -> Unit)? = null,
) {
    // The body is drawn even when content is null; if content is given, it follows directly under
    // the body text.
    LabelListItem(
        label = label,
        modifier = modifier,
        divider = divider,
        content = {
            Text(
                text = body,
                modifier = Modifier.padding(top = 4.dp),
                color = MyBaseColors.greyDark,
                style = MaterialTheme.typography.body2,
            )

            content?.invoke()
        },
    )
}

/**
 * Base layout that the body overload delegates to. A null content leaves only the label, followed
 * by the divider or the gap.
 */
@Composable
fun LabelListItem(
    label: String,
    modifier: Modifier = Modifier,
    divider: Boolean = true,
    content: (@Composable () -> Unit)? = null,
) {
    // Children that set no colour of their own, such as a plain Text in content, pick up greyDark
    // here; the label below overrides it with the primary colour.
    CompositionLocalProvider(LocalContentColor provides MyBaseColors.greyDark) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = MyBaseContentPadding.horizontal)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = label,
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.h5,
            )

            content?.invoke()

            // Both branches leave 16dp below the content: the divider sits after 16dp of top
            // padding, and the spacer is 16dp high with no line, so the spacing is the same with
            // or without a divider.
            if (divider) {
                Divider(
                    modifier = Modifier.padding(top = 16.dp),
                    color = MyBaseTheme.colors.divider,
                )
            } else {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

@Composable
private fun PreviewLabelListItem() {
    MyBaseTheme {
        LabelListItem(
            label = "Label",
            body = "Value",
            divider = true,
        )
    }
}
