/*
 * Adapts PerksListItem to the shared column-scoped content type, passing the full data and
 * ignoring the transition.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal fun PerksListItemContent(data: OutOfBundleCheckUpOverviewData): @Composable ColumnScope.(Transition<EnterExitState>) -> Unit = {
      PerksListItem(data = data)
    }
