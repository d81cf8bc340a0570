/*
 * Returns a column-scoped composable body that ignores its transition argument and shows one of
 * two list items chosen from the data.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal fun BillOrSetLimitListItemContent(data: OutOfBundleCheckUpOverviewData): @Composable ColumnScope.(Transition<EnterExitState>) -> Unit = {
      if (!data.isZeroLimitAlreadySet() && data.newLimit == null) {
        // Shown only when no zero limit is already set and newLimit is null.
        SetLimitLaterListItem()
      } else {
        BillListItem(data = data)
      }
    }
