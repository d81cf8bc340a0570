/*
 * Shows a headline string with AnimatedTypewriterText, fixing its style to the theme's h3
 * typography and its layout to full width with the shared horizontal content padding.
 */
package co.selrania.base.checkup.outofbundle.common.animations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * The caller's modifier comes first, so fillMaxWidth and the padding are appended after it;
 * vertical padding is zero, so only a horizontal inset is added.
 */
@Composable
fun OutOfBundleAnimatedHeadlines(
    text: String,
    modifier: Modifier = Modifier,
) = AnimatedTypewriterText(
    text = text,
    style = MaterialTheme.typography.h3,
    modifier = modifier
        .fillMaxWidth()
        .padding(
            horizontal = MyBaseContentPadding.horizontal,
            vertical = 0.dp,
        ),
)

@Preview
@Composable
private fun PreviewOutOfBundleAnimatedHeadlines() {
    MyBaseTheme {
    }
}
