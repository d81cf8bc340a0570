package co.selrania.base.mobileonboarding.order.edit

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable

import co.selrania.base.mobileonboarding.core.addressinput.AddressInput

// Content shown inside the animated billing address block of the address section.
internal fun orderEditAddressSectionContent(
    viewModel: OrderEditViewModel,
    onDone: (KeyboardActionScope.() -> Unit)?
): @Composable AnimatedVisibilityScope.() -> Unit = {
    AddressInput(
        address = viewModel.billingAddressInputContent,
        doEnterAnimation = false,
        error = viewModel.addressError,
        onDone = onDone
    )
}
