package co.selrania.base.mobileonboarding.summary

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.theme.MyBaseContentPadding

/**
 * An alert composable that displays an error message based on a given SummaryError object.
 *
 * @param error The SummaryError object that contains the error information to be displayed.
 */
@Composable
internal fun AnimatedVisibilityScope.MOSummaryErrorAlert(error: SummaryError?) {
    // A null error renders nothing. As an AnimatedVisibilityScope extension, this can only be
    // called inside AnimatedVisibility content.
    error?.let {
        Alert(
            title = stringResource(it.getTitleRes()),
            body = stringResource(it.getBodyRes()),
            type = AlertType.Error,
            modifier = Modifier
                .padding(horizontal = MyBaseContentPadding.horizontal)
                .padding(vertical = 16.dp)
        )
    }
}
