/*
 * Shows the localized primary call-to-action string as text.
 */
package co.selrania.base.mobileonboarding.order.confirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
fun RowScope.PrimaryCtaLabel() {
    Text(stringResource(R.string.mobileonboarding_orderconfirmation_primarycta))
}
