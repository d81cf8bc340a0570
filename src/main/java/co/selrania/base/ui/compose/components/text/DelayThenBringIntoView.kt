/*
 * Suspends for 200 milliseconds, then asks the given requester to bring its content into view.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

private suspend fun delayThenBringIntoView(requester: BringIntoViewRequester) {
    delay(200)
    requester.bringIntoView()
}
