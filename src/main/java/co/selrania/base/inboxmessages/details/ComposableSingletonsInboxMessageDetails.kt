/*
 * Holds two composable lambdas that draw loading skeletons: one for the parallax nav bar with
 * image and one for the message body. As object fields, each is created only once.
 */
package co.selrania.base.inboxmessages.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import co.selrania.base.inboxmessages.details.components.InboxMessageDetailsBodyLoadingSkeleton
import co.selrania.base.ui.compose.components.parallax.ParallaxNavBarWithImageLoadingSkeleton

internal object ComposableSingletonsInboxMessageDetails {
    internal val lambda1: @Composable () -> Unit = {
        ParallaxNavBarWithImageLoadingSkeleton()
    }
    /**
     * Has a ColumnScope receiver, so it can only be called inside a Column.
     */
    internal val lambda2: @Composable ColumnScope.() -> Unit = {
        InboxMessageDetailsBodyLoadingSkeleton()
    }
}
