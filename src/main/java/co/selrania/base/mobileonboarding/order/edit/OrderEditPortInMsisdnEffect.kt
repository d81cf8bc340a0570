/*
 * Scrolls the port-in number section into view when the error is InvalidPortInMsisdn; every other
 * error is ignored. Suspends while bringIntoView runs.
 */
package co.selrania.base.mobileonboarding.order.edit

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun orderEditPortInMsisdnEffect(
    error: OrderEditError,
    portInBringIntoViewRequester: BringIntoViewRequester
) {
    when (error) {
        OrderEditError.InvalidPortInMsisdn -> portInBringIntoViewRequester.bringIntoView()
        else -> Unit
    }
}
