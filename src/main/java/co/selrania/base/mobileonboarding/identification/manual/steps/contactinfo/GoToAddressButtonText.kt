/*
 * Supplies the localized label of the go-to-address call to action.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

/**
 * The RowScope receiver means this can only be called from a Row-scoped content lambda.
 */
@Composable
private fun RowScope.GoToAddressButtonText() {
    // No style is passed, so Text uses the ambient text style, such as the one a Material button
    // provides.
    Text(stringResource(R.string.mobileonboarding_identification_manually_cta_go_to_address))
}
