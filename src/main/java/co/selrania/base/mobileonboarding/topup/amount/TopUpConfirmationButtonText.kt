/*
 * Supplies the confirmation call-to-action label as Text. Its RowScope receiver means it can only
 * be called from a RowScope lambda, such as a Row's content.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.selrania.base.R

@Composable
internal fun RowScope.TopUpConfirmationButtonText() {
    Text(text = stringResource(id = R.string.mobileonboarding_payment_topupconfirmation_cta))
}
