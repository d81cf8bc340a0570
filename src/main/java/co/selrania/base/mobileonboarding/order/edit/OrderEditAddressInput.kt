/*
 * Renders the shared address input inside the order edit screen, feeding it the view model's
 * address content and error and passing the keyboard done action through unchanged.
 */
package co.selrania.base.mobileonboarding.order.edit

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable

import co.selrania.base.mobileonboarding.core.addressinput.AddressInput

@Composable
internal fun AnimatedVisibilityScope.OrderEditAddressInput(
    viewModel: OrderEditViewModel,
    onDone: (KeyboardActionScope.() -> Unit)?
) =
    AddressInput(
        viewModel.addressInputContent,
        doEnterAnimation = false,
        error = viewModel.addressError,
        onDone = onDone
    )
