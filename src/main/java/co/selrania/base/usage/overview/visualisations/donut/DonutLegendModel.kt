/*
 * Legend data for the donut chart as a closed set of two variants. Both variants share an optional
 * out-of-bundle state and a callback that takes that state when managing it is clicked.
 */
package co.selrania.base.usage.overview.visualisations.donut

import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.ui.IComponentModel

sealed class DonutLegendModel private constructor(
    val outOfBundleState: OutOfBundleState?,
    val onManageOutOfBundleClicked: (OutOfBundleState) -> Unit,
) : IComponentModel
{
    class Standard(
        outOfBundleState: OutOfBundleState?,
        onManageOutOfBundleClicked: (OutOfBundleState) -> Unit
    ): DonutLegendModel(outOfBundleState, onManageOutOfBundleClicked)

    // Adds two usage amounts and a plan name on top of the shared fields.
    class Boy(
        val dataJumpAmount: UsageAmount,
        val planAmount: UsageAmount,
        val planName: String,
        outOfBundleState: OutOfBundleState?,
        onManageOutOfBundleClicked: (OutOfBundleState) -> Unit,
    ) : DonutLegendModel(outOfBundleState, onManageOutOfBundleClicked)
}
