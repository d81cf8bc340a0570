/*
 * Holds one stored composable lambda that shows AnimatedOverlay with an empty first lambda and the
 * freedataday_notification_overlay title and body resources.
 */
package co.selrania.base.core.animation.overlay

import androidx.compose.runtime.Composable
import co.selrania.base.core.R

internal object ComposableSingletonsAnimatedOverlay {
    val freeDataDayOverlayContent: @Composable () -> Unit = {
        AnimatedOverlay(
            {},
            R.string.freedataday_notification_overlay_title,
            R.string.freedataday_notification_overlay_body
        )
    }
}
