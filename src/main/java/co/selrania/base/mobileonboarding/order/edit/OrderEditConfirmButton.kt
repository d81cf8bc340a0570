/*
 * Builds the primary confirm button for the order edit column. A click first runs onConfirmClick
 * with the keyboard, focus manager and view model, then records the click for the current use
 * case; analytics come from the Lazy, so reading its value there creates the instance only if
 * nothing read it earlier.
 */
package co.selrania.base.mobileonboarding.order.edit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.ui.compose.components.button.PrimaryButton

import kotlin.Lazy

@Composable
internal fun ColumnScope.OrderEditConfirmButton(
    useCase: OrderEditData.UseCase,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    viewModel: OrderEditViewModel,
    analytics: Lazy<MyBaseAnalytics>
) =
    PrimaryButton(
        onClick = {
            onConfirmClick(
                keyboard = keyboard,
                focusManager = focusManager,
                viewModel = viewModel
            )
            analytics.value.trackConfirmClick(useCase)
        }
    ) {
        Text(
            stringResource(
                when (useCase) {
                    OrderEditData.UseCase.OrderEdit -> R.string.core_button_savechanges
                    OrderEditData.UseCase.MissingInfo -> R.string.core_button_continue
                }
            )
        )
    }
