/*
 * Renders FddLiveOverlayContent in the Compose preview with a successful state and empty
 * callbacks.
 */
package co.selrania.base.freedataday.live

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.core.generic.viewmodel.GenericState
import java.util.UUID

@Preview
@Composable
fun FddLiveOverlayPreview() {
    // The random UUID in the query gives the background URL a new value on every preview render.
    val state = GenericState.Success(
        FddLiveState(
            firstName = "Bow",
            remoteBackgroundUrl = "https://via.placeholder.com/1080x1921.png?text=${UUID.randomUUID()}",
            askConsentForNotification = true
        )
    )

    FddLiveOverlayContent(
        {},
        {},
        {},
        {},
        state
    )
}
