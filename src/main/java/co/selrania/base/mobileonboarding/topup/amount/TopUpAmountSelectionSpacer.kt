/*
 * Adds a fixed 24 dp vertical gap as a lazy list item. The LazyItemScope receiver means it can
 * only be called inside an item block.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.TopUpAmountSelectionSpacer() {
    Spacer(modifier = Modifier.height(24.dp))
}
