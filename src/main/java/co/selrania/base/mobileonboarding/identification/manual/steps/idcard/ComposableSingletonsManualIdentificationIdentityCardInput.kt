/*
 * Holds two fixed composable lambdas for the identity-card step: a continue-button label, and a
 * rendering of IdentityCardInputContent built on empty card number and NRN fields.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.idcard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

internal object ComposableSingletonsManualIdentificationIdentityCardInputKt {
    /**
     * The RowScope receiver lets this label fill a row-based content slot.
     */
    val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.core_button_continue)
        )
    }

    /**
     * Renders the card input with empty card number and NRN fields, always visible and animated in,
     * with a continue click that does nothing.
     */
    val lambda2: @Composable (() -> Unit) = {
        val cardNumber = remember {
            // remember keeps the same state objects across recompositions instead of creating new
            // empty fields each time.
            mutableStateOf(MyBaseFormFieldContent(""))
        }
        val nrn = remember {
            mutableStateOf(MyBaseFormFieldContent(""))
        }
        AnimatedVisibility(true) {
            // Both fields are read from their remembered state and passed together as one
            // IdentityCardFormContent.
            IdentityCardInputContent(
                data = IdentityCardFormContent(cardNumber.value, nrn.value),
                doEnterAnimation = true,
                onSubmit = {}
            )
        }
    }
}
