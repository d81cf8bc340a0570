/*
 * Adapts LimitListItem to the column-scoped, transition-taking content type shared by the other
 * list items; the transition is ignored.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal fun LimitListItemContent(data: OutOfBundleCheckUpOverviewData): @Composable ColumnScope.(Transition<EnterExitState>) -> Unit = {
      LimitListItem(data = data)
    }
