/*
 * Shows a block of text, optionally under a bold title, that starts clipped to a set number of
 * lines and switches to full length through a show more or show less button below it. The two
 * public overloads differ in their input. One takes string resources, renders the body as HTML and
 * can report clicked links. The other takes plain strings. Each builds a lambda that picks the
 * line limit from an expanded flag and passes it to a private composable. That composable owns the
 * flag and gives it both to the lambda and to the button that flips it.
 */
package co.selrania.base.ui.compose.components.text

import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.R
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
@Suppress("FunctionNaming")
fun TextExpand(
    @StringRes body: Int,
    modifier: Modifier = Modifier,
    onUrlClicked: ((url: Uri) -> Unit)? = null,
    collapsedLines: Int = 4,
    @StringRes title: Int? = null
) {
    // An expanded body gets Int.MAX_VALUE as its limit, so in practice no lines are cut. With the
    // default collapsedLines of 4, a six-line body shows four lines and ends in an ellipsis.
    TextExpand(
        modifier = modifier,
        title = title?.let { stringResource(id = title) },
        body = { isExpanded ->
            HtmlText(
                textResId = body,
                maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines,
                overflow = TextOverflow.Ellipsis,
                onUrlClicked = onUrlClicked,
            )
        }
    )
}

@Composable
@Suppress("FunctionNaming")
fun TextExpand(
    body: String,
    modifier: Modifier = Modifier,
    collapsedLines: Int = 4,
    title: String? = null
) {
    TextExpand(
        modifier = modifier,
        title = title,
        body = { isExpanded ->
            Text(
                text = body,
                maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines,
                overflow = TextOverflow.Ellipsis,
            )
        }
    )
}

@Composable
@Suppress("FunctionNaming")
private fun TextExpand(
    modifier: Modifier = Modifier,
    title: String? = null,
    body: @Composable (isExpanded: Boolean) -> Unit
) {
    // The flag starts false, so the text first appears collapsed. Because it is held by remember,
    // it lasts across recompositions.
    var isExpanded by remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        title?.let {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                fontWeight = FontWeight.Bold
            )
        }
        // The body is called with the current flag, so each toggle recomposes it with the other
        // line limit.
        body(isExpanded)
        // The button is drawn every time, even when the text already fits within collapsedLines.
        ExpandButton(
            isExpanded = isExpanded,
            onClick = { isExpanded = !isExpanded }
        )
    }
}

@Composable
@Suppress("FunctionNaming")
fun ExpandButton(
    isExpanded: Boolean,
    onClick: () -> Unit,
) {
    // The label and the chevron both follow isExpanded. The icon has a null content description,
    // so only the label text describes the button.
    TertiaryButton(
        text = {
            Text(
                text = stringResource(
                    if (isExpanded) R.string.core_button_showless else R.string.core_button_showmore
                )
            )
        },
        onClick = onClick,
        contentPadding = PaddingValues(vertical = 4.dp),
        iconTrailing = {
            Icon(
                painter = painterResource(
                    if (isExpanded) R.drawable.ico_24_chevron_up else R.drawable.ico_24_chevron_down
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    )
}

@Preview
@Composable
@Suppress("FunctionNaming")
private fun TextExpandPreview() {
    MyBaseTheme {
        Row {
            // The preview uses the plain-string overload with its defaults, so there is no title.
            TextExpand("this is a string")
        }
    }
}
