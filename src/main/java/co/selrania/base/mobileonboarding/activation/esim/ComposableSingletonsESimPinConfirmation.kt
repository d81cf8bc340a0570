/*
 * Holds one reusable composable lambda that draws the eSIM order confirmation header with bottom
 * padding.
 */
package co.selrania.base.mobileonboarding.activation.esim

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.ui.compose.components.text.HeaderText

internal object ComposableSingletonsESimPinConfirmation {
    /**
     * Being a val on an object, this lambda is created once and shared by every caller.
     */
    val lambda1: @Composable () -> Unit = {
        HeaderText(title = stringResource(id = R.string.esim_order_confirmation_title), modifier = Modifier.padding(bottom = 24.dp))
    }
}
