/*
 * Renders a full-width section header with a title stacked above an optional body. By default it
 * uses the theme's horizontal content padding, 24dp above and 16dp below. The slot-based overload
 * owns the layout. The string overload wraps its texts in themed Text calls and passes them to
 * that overload. The skeleton variant fills the same slots with loading placeholders.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.components.loading.LoadingSkeleton
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun SectionHeader(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    body: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(
        start = MyBaseContentPadding.horizontal,
        top = 24.dp,
        end = MyBaseContentPadding.horizontal,
        bottom = 16.dp,
    ),
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
    ) {
        title()
        // When body is null nothing is emitted under the title, so the column holds only the
        // title.
        body?.invoke()
    }
}

@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    body: String? = null,
    titleStyle: TextStyle = MaterialTheme.typography.h3,
    bodyStyle: TextStyle = MaterialTheme.typography.body1,
    contentPadding: PaddingValues = PaddingValues(
        start = MyBaseContentPadding.horizontal,
        top = 24.dp,
        end = MyBaseContentPadding.horizontal,
        bottom = 16.dp,
    ),
) {
    // Title text uses the theme's secondary colour and body text uses onSurface; callers can
    // change only the styles, not these colours.
    SectionHeader(
        modifier = modifier,
        title = {
            Text(
                color = MaterialTheme.colors.secondary,
                text = title,
                style = titleStyle,
            )
        },
        body = body?.let {
            {
                Text(
                    color = MaterialTheme.colors.onSurface,
                    text = body,
                    style = bodyStyle,
                )
            }
        },
        contentPadding = contentPadding,
    )
}

@Preview
@Composable
private fun PreviewHeaderText() {
    MyBaseTheme {
        SectionHeader(title = "Section header", body = "Body text")
    }
}

@Composable
fun LoadingSkeletonSectionHeader(showBody: Boolean = false) {
    SectionHeader(
        title = {
            LoadingSkeleton(
                modifier = Modifier.height(MaterialTheme.typography.h3.lineHeight.value.dp),
                fraction = 0.4f,
            )
        },
        body = if (showBody) {
            {
                LoadingSkeleton(
                    modifier = Modifier.height(MaterialTheme.typography.body1.lineHeight.value.dp),
                )
            }
        } else {
            null
        },
    )
}

@Preview
@Composable
private fun PreviewLoadingSkeletonSectionHeader() {
    MyBaseTheme {
        LoadingSkeletonSectionHeader()
    }
}
