/*
 * Holds the data-jump amount, plan amount and plan name that BoyDonutLegendaView binds into its
 * legend.
 */
package co.selrania.base.usage.overview.usecases.boy

import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.ui.IComponentModel

data class BoyDonutLegendaModel(
    val dataJumpAmount: UsageAmount,
    val planAmount: UsageAmount,
    val planName: String) : IComponentModel
