/*
 * Bundles the confirm and edit click handlers into one passable value.
 */
package co.selrania.base.mobileonboarding.order.overview

data class OrderOverviewCallbacks(
    val onConfirmClick: () -> Unit,
    val onEditClick: () -> Unit
)
