/*
 * Holds a fixed amount, a stream of its display states, and the callback that receives that
 * amount.
 */
package co.selrania.base.more.barring.limits

import co.selrania.base.ui.IComponentModel
import kotlinx.coroutines.flow.Flow

data class OutOfBundleLimitModel(val amount: Int, val state: Flow<OutOfBundleLimitState>, val onAmountClicked: (Int) -> Unit) : IComponentModel
