/*
 * Renders a list of steps as full-width rows. Each row shows its one-based position as a large
 * number beside a column holding an optional icon, a title, an optional tag, an HTML description
 * and optional extra content. The public entry points take a model list, a single model, or a raw
 * title with a Spanned description. All of them lead into one private overload that builds the row
 * from composable slots. The style picks colors for the number, icon, title and description, and
 * the background color also depends on the item's index.
 */
package co.selrania.base.ui.compose.components.list

import android.text.Spanned
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun NumberedStepOverviewList(
    items: List<NumberedStepModel>,
    style: NumberedStepOverviewStyle,
    modifier: Modifier = Modifier
) {
    // Items are placed in a plain Column, not a lazy list, so every step is composed at once; each
    // item's list position becomes its index.
    Column(modifier = modifier) {
        items.forEachIndexed { index, model ->
            NumberedStepListItem(model = model, index = index, style = style)
        }
    }
}

/**
 * Single-model overload: it wraps the model's title in an h5 Text and its description in HtmlText
 * with body2, then passes icon and tag through unchanged; it offers no extra content slot.
 */
@Composable
fun NumberedStepListItem(
    model: NumberedStepModel,
    index: Int,
    style: NumberedStepOverviewStyle,
    modifier: Modifier = Modifier
) {
    NumberedStepListItem(
        index = index,
        title = {
            Text(
                text = model.title,
                style = MaterialTheme.typography.h5
            )
        },
        description = {
            HtmlText(
                text = model.description,
                style = MaterialTheme.typography.body2
            )
        },
        modifier = modifier,
        style = style,
        icon = model.icon,
        tag = model.tag
    )
}

/**
 * Overload for a plain title string and a Spanned description; it builds the same title and
 * description slots and turns an optional drawable id into an Icon slot.
 */
@Composable
fun NumberedStepListItem(
    index: Int,
    title: String,
    description: Spanned,
    style: NumberedStepOverviewStyle,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    tag: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null
) {
    NumberedStepListItem(
        index = index,
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.h5
            )
        },
        description = {
            HtmlText(
                text = description,
                style = MaterialTheme.typography.body2
            )
        },
        modifier = modifier,
        style = style,
        icon = icon?.let {
            {
                // A null id gives a null slot, so the row skips both the icon and its 8dp spacer.
                Icon(
                    painter = painterResource(it),
                    contentDescription = null
                )
            }
        },
        tag = tag,
        content = content
    )
}

/**
 * All public overloads end here; the default padding uses the shared horizontal content padding
 * and 24dp top and bottom.
 */
@Composable
private fun NumberedStepListItem(
    index: Int,
    title: @Composable () -> Unit,
    description: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    style: NumberedStepOverviewStyle = NumberedStepOverviewStyle.Light,
    icon: (@Composable () -> Unit)? = null,
    tag: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = MyBaseContentPadding.horizontal,
        vertical = 24.dp
    ),
    content: @Composable (() -> Unit)? = null
) {
    // The background is set before the padding, so the color also fills the padded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(NumberedStepListItemColors.backgroundColor(index, style))
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The number is one-based: index 0 prints "1" and index 4 prints "5"; the h1 font size is
        // overridden to 48sp.
        Text(
            text = (index + 1).toString(),
            color = NumberedStepListItemColors.numberColor(style),
            style = MaterialTheme.typography.h1.copy(fontSize = 48.sp)
        )

        Column(
            modifier = Modifier.padding(start = 20.dp)
        ) {
            // The icon slot runs under a style-specific LocalContentColor, so an Icon without an
            // explicit tint takes that color.
            icon?.let {
                CompositionLocalProvider(
                    LocalContentColor provides NumberedStepListItemColors.iconColor(
                        style
                    )
                ) {
                    it()
                }
                Spacer(Modifier.height(8.dp))
            }
            CompositionLocalProvider(LocalContentColor provides NumberedStepListItemColors.titleColor(style)) {
                title()
            }

            // With a tag, it sits between two 8dp spacers; without one, only a 2dp spacer
            // separates the title from the description.
            tag?.let {
                Spacer(modifier = Modifier.height(8.dp))
                tag.invoke()
                Spacer(modifier = Modifier.height(8.dp))
            } ?: run { Spacer(modifier = Modifier.height(2.dp)) }

            CompositionLocalProvider(LocalContentColor provides NumberedStepListItemColors.descriptionColor(style)) {
                description()
            }

            // Extra content, when given, comes last after a 4dp gap.
            content?.let {
                Spacer(Modifier.height(4.dp))
                content()
            }
        }
    }
}

/**
 * The steps as a numbered list in the light style.
 */
@Composable
fun NumberedStepList(
    steps: List<NumberedStepModel>,
    modifier: Modifier = Modifier,
    style: NumberedStepOverviewStyle = NumberedStepOverviewStyle.Light,
) = NumberedStepOverviewList(items = steps, style = style, modifier = modifier)
