/*
 * Adapts NotificationListItem to the shared list-item content type, passing only the data's
 * nullable newLimit and ignoring the transition.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal fun NotificationListItemContent(data: OutOfBundleCheckUpOverviewData): @Composable ColumnScope.(Transition<EnterExitState>) -> Unit = {
      NotificationListItem(data.newLimit)
    }
