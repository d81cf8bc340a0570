/*
 * Serializable data for a donut usage chart, and one kind of UsageVisualisation: used, data-jump
 * and current-plan percentages, remaining and total amounts, and optional label, plan,
 * carried-over and bundle details.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

@Serializable
data class DonutVisualisation(
    val percentageUsed: Double,
    val percentageDataJump: Double,
    val percentageCurrentPlan: Double,
    val remainingAmount: UsageAmount,
    val totalAmount: UsageAmount,
    val usageLabel: UsageLabel?,
    val currentPlan: String?,
    val originalCarriedOver: UsageAmount?,
    val originalBundle: UsageAmount?,
    val bundleName: String?,
) : UsageVisualisation()
