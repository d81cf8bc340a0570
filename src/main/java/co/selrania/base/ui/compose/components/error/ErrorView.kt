/*
 * Shows an error as a title and body text stacked at the top-start inside the shared horizontal
 * content padding, optionally followed by a try-again button with a trailing refresh icon. The
 * caller controls whether retry is offered through the nullable callback. Two previews render the
 * layout with and without that button inside the app theme.
 */
package co.selrania.base.ui.compose.components.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.R
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * The title uses the h3 style in the theme's secondary color, and the body uses body1 with the
 * default text color; omitting onRetryClick leaves the text alone.
 */
@Composable
fun ErrorView(title: String, body: String, onRetryClick: (() -> Unit)? = null) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
    ) {
        // The title and body share this inner column so their 16dp vertical padding stays separate
        // from the 12dp around the button.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(vertical = 16.dp),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.h3,
                color = MaterialTheme.colors.secondary,
            )
            Text(
                text = body,
                style = MaterialTheme.typography.body1,
            )
        }
        // The retry button is only shown when a retry action is supplied
        if (onRetryClick != null) {
            // The icon has a null content description, so accessibility services read only the
            // localized label.
            TertiaryButton(
                text = stringResource(id = R.string.core_error_btn_tryagain),
                modifier = Modifier.padding(vertical = 12.dp),
                onClick = onRetryClick,
                contentPadding = PaddingValues(end = 2.dp),
                iconTrailing = {
                    Icon(
                        imageVector = Icons.Filled.Refresh,
                        contentDescription = null,
                    )
                },
            )
        }
    }
}

/**
 * An empty lambda is enough to make the button appear, because visibility depends only on the
 * callback being non-null.
 */
@Preview
@Composable
private fun PreviewErrorViewWithRetry() {
    MyBaseTheme {
        ErrorView(
            title = "Test title",
            body = "Test message",
            onRetryClick = { },
        )
    }
}

/**
 * Without a callback this preview shows the text-only variant.
 */
@Preview
@Composable
private fun PreviewErrorView() {
    MyBaseTheme {
        ErrorView(
            title = "Test title",
            body = "Test message",
        )
    }
}
