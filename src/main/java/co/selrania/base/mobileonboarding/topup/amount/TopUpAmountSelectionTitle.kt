/*
 * Shows the top-up amount title through HeaderText as a lazy list item. The text is resolved with
 * stringResource, so it follows the current locale.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.selrania.base.R
import co.selrania.base.ui.compose.components.text.HeaderText

@Composable
internal fun LazyItemScope.TopUpAmountSelectionTitle() {
    HeaderText(title = stringResource(id = R.string.mobileonboarding_payment_topupamount_title))
}
