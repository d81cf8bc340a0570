/*
 * Builds a Compose list row: an optional leading icon slot, a title column with optional secondary
 * text and extra content, a trailing column, and a divider underneath. The two string overloads
 * wrap their text in Text composables with fixed typography and forward everything to the slot
 * overload, which does all the layout. The slot overload adds debounced click handling only when
 * onClick is given. It also provides a reduced content alpha when disabled, and the forwarded
 * secondary Text colors read that alpha. The skeleton variant reuses the slot overload with empty
 * text slots and circular placeholders.
 */
package co.selrania.base.ui.compose.components.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.R
import co.selrania.base.ui.compose.components.loading.LoadingSkeleton
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.clickableDebounced

/**
 * A getter, so each access builds a fresh PaddingValues. Bottom is left at zero because the
 * divider adds its own 20.dp top gap. With the 20.dp top padding, the row content therefore gets
 * the same spacing above and below.
 */
private val defaultPaddingValues: PaddingValues
    get() = PaddingValues(
        start = MyBaseContentPadding.horizontal,
        top = 20.dp,
        end = MyBaseContentPadding.horizontal,
    )

/**
 * Overload for styled text, forwarding every argument to the slot overload.
 */
@Composable
fun ListItem(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    /** secondary text displayed below [text] */
    textSecondary: AnnotatedString? = null,
    /** secondary text displayed beside [text] and below [trailing], same style as [textSecondary] */
    textTrailingSecondary: AnnotatedString? = null,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = defaultPaddingValues,
    content: (@Composable (() -> Unit))? = null,
) {
    // The title gets a 24.dp minimum height, matching the 24.dp leading box and the trailing box
    // height, so a single short line stays aligned with icons.
    ListItem(
        text = {
            Text(
                text = text,
                modifier = Modifier.heightIn(min = 24.dp),
                style = MaterialTheme.typography.h5,
            )
        },
        modifier = modifier,
        textSecondary = textSecondary?.let { secondaryText ->
            {
                // The explicit color drops the inherited alpha, so LocalContentAlpha is copied
                // back in. The lambda runs inside the slot overload's CompositionLocalProvider, so
                // a disabled row reads ContentAlpha.disabled here. A null textSecondary stays null
                // through the let, and the slot overload then skips it.
                Text(
                    text = secondaryText,
                    color = MyBaseTheme.colors.textColorSecondary.copy(alpha = LocalContentAlpha.current),
                    style = MaterialTheme.typography.body2,
                )
            }
        },
        leading = leading,
        trailing = trailing,
        trailingSecondary = textTrailingSecondary?.let { secondaryTextTrailing ->
            {
                // Same styling as the secondary text below the title, so both secondary lines
                // match.
                Text(
                    text = secondaryTextTrailing,
                    color = MyBaseTheme.colors.textColorSecondary.copy(alpha = LocalContentAlpha.current),
                    style = MaterialTheme.typography.body2,
                )
            }
        },
        enabled = enabled,
        onClick = onClick,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Plain String overload, built the same way as the AnnotatedString one.
 */
@Composable
fun ListItem(
    text: String,
    modifier: Modifier = Modifier,
    /** secondary text displayed below [text] */
    textSecondary: String? = null,
    /** secondary text displayed beside [text] and below [trailing], same style as [textSecondary] */
    textTrailingSecondary: String? = null,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = defaultPaddingValues,
    content: (@Composable (() -> Unit))? = null,
) {
    ListItem(
        text = {
            Text(
                text = text,
                modifier = Modifier.heightIn(min = 24.dp),
                style = MaterialTheme.typography.h5,
            )
        },
        modifier = modifier,
        textSecondary = textSecondary?.let { secondaryText ->
            {
                Text(
                    text = secondaryText,
                    color = MyBaseTheme.colors.textColorSecondary.copy(alpha = LocalContentAlpha.current),
                    style = MaterialTheme.typography.body2,
                )
            }
        },
        leading = leading,
        trailing = trailing,
        trailingSecondary = textTrailingSecondary?.let { secondaryTextTrailing ->
            {
                Text(
                    text = secondaryTextTrailing,
                    color = MyBaseTheme.colors.textColorSecondary.copy(alpha = LocalContentAlpha.current),
                    style = MaterialTheme.typography.body2,
                )
            }
        },
        enabled = enabled,
        onClick = onClick,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Slot-based overload that owns the layout; the other overloads and the skeleton all end here.
 */
@Composable
fun ListItem(
    text: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    /** secondary text displayed below [text] */
    textSecondary: @Composable (() -> Unit)? = null,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    /** secondary text displayed beside [text] and below [trailing] */
    trailingSecondary: (@Composable ColumnScope.() -> Unit)? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = defaultPaddingValues,
    content: (@Composable (() -> Unit))? = null,
) {
    // When onClick is null, no click modifier is added, and enabled then only changes the alpha.
    val clickableModifier = onClick?.let {
        // The click modifier comes before fillMaxWidth and padding, so the clickable area spans
        // the full width including the padding.
        modifier.clickableDebounced(enabled = enabled, onClick = it)
    } ?: modifier

    // Enabled rows keep whatever alpha the caller inherited; disabled rows force
    // ContentAlpha.disabled on every descendant.
    val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
    CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
        Column(
            modifier = clickableModifier
                .fillMaxWidth()
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // A null leading reserves no space, so the title starts right at the start
                // padding. Otherwise the slot takes 24.dp plus a 12.dp gap.
                if (leading != null) {
                    Box(
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(24.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        leading()
                    }
                }
                // weight(1f) gives the text column the width left after the leading and trailing
                // parts, so long text wraps instead of pushing the trailing column off screen.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    text()
                    if (textSecondary != null) {
                        textSecondary()
                    }
                    // Extra content sits 8.dp below the text lines, inside the weighted column.
                    if (content != null) {
                        Box(
                            modifier = Modifier.padding(top = 8.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            content()
                        }
                    }
                }
                // This column is always composed, so its 12.dp start gap is kept even when both
                // trailing slots are null.
                Column(
                    modifier = Modifier.padding(start = 12.dp),
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The fixed 24.dp height lines the trailing slot up with the title's minimum
                    // height. When trailing is null the empty box still takes 24.dp, which keeps
                    // the row at least that tall.
                    Box(
                        modifier = Modifier.height(24.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        trailing?.invoke()
                    }
                    if (trailingSecondary != null) {
                        trailingSecondary()
                    }
                }
            }

            // The divider sits inside the padded column, so it is inset by the horizontal content
            // padding rather than spanning the full width.
            Divider(
                modifier = Modifier.padding(top = 20.dp),
                color = MyBaseTheme.colors.divider,
            )
        }
    }
}

/**
 * Both text slots are empty lambdas, so the text column has no height. The placeholder row's
 * height then comes from the 24.dp trailing box and, when requested, the 24.dp circular
 * placeholders.
 */
@Composable
fun LoadingSkeletonListItem(
    showIconLeading: Boolean = false,
    showIconTrailing: Boolean = false,
    contentPadding: PaddingValues = defaultPaddingValues,
) {
    ListItem(
        text = { },
        textSecondary = { },
        leading = if (showIconLeading) {
            { LoadingSkeleton(shape = CircleShape, modifier = Modifier.size(24.dp)) }
        } else null,
        trailing = if (showIconTrailing) {
            { LoadingSkeleton(shape = CircleShape, modifier = Modifier.size(24.dp)) }
        } else null,
        contentPadding = contentPadding,
    )
}

/**
 * Renders the skeleton with default arguments inside MyBaseTheme, which supplies the colors the
 * row reads.
 */
@Preview
@Composable
private fun PreviewLoadingSkeletonListItem() {
    MyBaseTheme {
        LoadingSkeletonListItem()
    }
}

