/*
 * Builds the content of a modal bottom sheet that shows a message containing the subscription's
 * formatted end date, followed by confirm and cancel rows. Both rows hide the caller's sheetState
 * through a coroutine scope. Only the confirm row also calls onConfirm.
 */
package co.selrania.base.more.paybymobile.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.more.paybymobile.formatDateToDayMonth
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns sheetState, so this sheet can hide it but never shows it. The scope defaults to
 * one remembered by this composition, so hide calls are tied to its lifetime.
 */
@Composable
fun PayByMobileSubscriptionConfirmationSheet(
    subscription: SubscriptionVo,
    onConfirm: () -> Unit,
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    // Read here because formatDateToDayMonth needs a Context to format the end date.
    val context = LocalContext.current
    Surface(
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 20.dp,
                    bottom = MyBaseContentPadding.bottomWithButton
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The "{{date}}" placeholder in the resource string is replaced by the formatted
            // endDate. If the string has no placeholder, replace leaves the text unchanged.
            Text(
                modifier = Modifier.padding(
                    horizontal = MyBaseContentPadding.horizontal
                ),
                style = MaterialTheme.typography.body1,
                text = stringResource(id = R.string.paybymobile_alert_cancelsubscription_description)
                    .replace(
                        oldValue = "{{date}}",
                        newValue = subscription.endDate.formatDateToDayMonth(
                            context,
                            1
                        )
                    ),
                color = MaterialTheme.colors.onSurface,
            )
            ListItem(
                {
                    Text(text = stringResource(id = R.string.button_confirm))
                },
                onClick = {
                    scope.launch {
                        sheetState.hide()
                    }
                    onConfirm()
                }
            )
            // This row only dismisses the sheet and gives the caller no callback.
            ListItem(
                {
                    Text(text = stringResource(id = R.string.button_cancel))
                },
                onClick = {
                    scope.launch {
                        sheetState.hide()
                    }
                }
            )
        }
    }
}

@Preview()
@Composable
private fun PreviewPayByMobileSubscription() {
    // The preview is wrapped in the app theme with darkTheme set to true.
    MyBaseTheme(darkTheme = true) {

    }
}
