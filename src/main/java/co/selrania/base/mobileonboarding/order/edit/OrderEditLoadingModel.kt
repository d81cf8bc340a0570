/*
 * Pairs a loading dialog model with a Reason, either Submit or PlanInfoFetch.
 */
package co.selrania.base.mobileonboarding.order.edit

import co.selrania.base.ui.compose.components.loading.LoadingDialogModel

data class OrderEditLoadingModel(
    val reason: Reason,
    val dialog: LoadingDialogModel
) {
    enum class Reason {
        Submit,
        PlanInfoFetch
    }
}
