/*
 * Holds an error as a title and body Text pair and converts it for display. It converts to the
 * view-based alert and error models and to the Compose error views. The Compose views resolve each
 * Text to a plain String through the current composition's context. A shared generic fallback and
 * a factory from two string resource ids provide ready-made instances.
 */
package co.selrania.base.core.util

import androidx.annotation.StringRes
import co.selrania.base.core.R
import co.selrania.base.model.Text
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.error.ErrorModel
import co.selrania.base.ui.compose.components.error.ErrorView
import co.selrania.base.ui.compose.components.error.ErrorViewCompact
import co.selrania.base.ui.compose.components.AlertModel as ComposeAlertModel

data class ErrorMessage(
    val title: Text,
    val body: Text
) {
    companion object {
        /**
         * Generic fallback error message.
         */
        val generic by lazy {
            // Built on first access, after which the same instance is returned on every read.
            ErrorMessage(
                Text.fromStringRes(R.string.core_error_generic_title),
                Text.fromStringRes(R.string.core_error_generic_body)
            )
        }

        /**
         * Shortcut for the common case where both title and body come from string resources.
         */
        fun fromStringRes(@StringRes title: Int, @StringRes body: Int) =
            ErrorMessage(Text.fromStringRes(title), Text.fromStringRes(body))
    }
}

/* Conversions of error messages to the models and views
 * of the UI library, resolving the texts to Strings. */

fun ErrorMessage.toAlertModel(): AlertModel = AlertModel(
    title = title,
    body = body,
    type = AlertType.ERROR
)

/**
 * Passes the Text values through unresolved, together with an optional retry listener and the
 * compact flag. Both are off by default.
 */
fun ErrorMessage.toErrorModel(retryListener: View.OnClickListener? = null, isCompact: Boolean = false): ErrorModel =
    ErrorModel.fromText(
        title = title,
        body = body,
        retryListener = retryListener,
        isCompact = isCompact
    )

fun ErrorMessageRes.toAlertModel(): ComposeAlertModel = ComposeAlertModel(
    title = title,
    body = body
)

/**
 * Calling toString on the spanned text drops any styling spans, so the Compose view shows only
 * plain text.
 */
@Composable
fun ErrorView(message: ErrorMessage, onRetryClick: (() -> Unit)? = null) =
    ErrorView(
        title = message.title.getSpanned(LocalContext.current).toString(),
        body = message.body.getSpanned(LocalContext.current).toString(),
        onRetryClick = onRetryClick
    )

/**
 * Resolves the texts the same way as ErrorView and also forwards the caller's modifier.
 */
@Composable
fun ErrorViewCompact(message: ErrorMessage, modifier: Modifier = Modifier, onRetryClick: (() -> Unit)? = null) =
    ErrorViewCompact(
        title = message.title.getSpanned(LocalContext.current).toString(),
        body = message.body.getSpanned(LocalContext.current).toString(),
        modifier = modifier,
        onRetryClick = onRetryClick
    )
