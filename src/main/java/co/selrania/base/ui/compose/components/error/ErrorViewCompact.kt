/*
 * Shows a compact error block: an attention icon beside a title, with the body message beneath it,
 * and a "try again" button only when a retry callback is passed. The outer column applies the
 * caller's modifier and the screen padding. The inner column groups the icon, title and body so
 * the optional button stacks below them. Two previews show the block inside the theme, with and
 * without retry.
 */
package co.selrania.base.ui.compose.components.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.R
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun ErrorViewCompact(
    title: String,
    body: String,
    modifier: Modifier = Modifier,
    onRetryClick: (() -> Unit)? = null
) {
    // Padding is chained after the caller's modifier, so any size or background the caller sets
    // includes this padding.
    Column(
        modifier = modifier.padding(
            horizontal = MyBaseContentPadding.horizontal,
            vertical = 16.dp
        )
    ) {
        Column {
            Row(modifier = Modifier.padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The primary-colour tint overrides the drawable's own colours.
                Icon(
                    painter = painterResource(R.drawable.ico_24_attention),
                    contentDescription = "exclamation mark",
                    tint = MaterialTheme.colors.primary
                )
                Text(text = title, modifier = Modifier.padding(start = 8.dp), style = MaterialTheme.typography.h6)
            }
            Text(text = body, style = MaterialTheme.typography.body2)
        }
        // The retry button is only shown when a retry action is provided
        onRetryClick?.let {
            TertiaryButton(
                text = stringResource(R.string.core_error_btn_tryagain),
                onClick = it,
                modifier = Modifier.padding(top = 8.dp),
                contentPadding = PaddingValues(end = 2.dp),
                iconTrailing = {
                    Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                }
            )
        }
    }
}

@Preview
@Composable
private fun PreviewErrorViewWithRetry() {
  MyBaseTheme {
    Column {
        // The empty lambda is enough to make the retry button appear.
        ErrorViewCompact(
            title = "Title",
            body = "Error message",
            onRetryClick = {
            }
        )
    }
  }
}

@Preview
@Composable
private fun PreviewErrorView() {
  MyBaseTheme {
    // Leaving out onRetryClick previews the state without a button.
    ErrorViewCompact(
              title = "Title",
              body = "Error message"
          )
  }
}
