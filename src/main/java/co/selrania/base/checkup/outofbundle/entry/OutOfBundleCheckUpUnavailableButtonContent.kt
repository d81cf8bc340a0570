/*
 * Supplies the single acknowledgement button for the unavailable intro inside a column. Pressing
 * it only calls onCloseClick, with no analytics and no seen marker, unlike the loaded start
 * button.
 */
package co.selrania.base.checkup.outofbundle.entry

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.checkup.outofbundle.common.buttons.RoundedPrimaryButton

internal class OutOfBundleCheckUpUnavailableButtonContent(
    private val onCloseClick: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        RoundedPrimaryButton(
            onClick = onCloseClick
        ) {
            Text(
                text = stringResource(id = R.string.checkup_outofbundle_intro_not_found_ok)
            )
        }
    }
}
