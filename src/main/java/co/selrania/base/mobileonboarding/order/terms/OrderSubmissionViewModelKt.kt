/*
 * Maps each flow type to the distribution channel sent with the order, and locates the
 * contract-summary folder under the app cache directory that the view model fills and clears.
 */
@file:JvmName("OrderSubmissionViewModelKt")

package co.selrania.base.mobileonboarding.order.terms

import android.content.Context
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.mobileonboarding.MOFlowType
import java.io.File

private const val CONTRACTSUMMARY_DIR_NAME = "contract-summary"

internal fun getDistributionChannel(flowType: MOFlowType) = when (flowType) {
    MOFlowType.Online -> DistributionChannel.App
    MOFlowType.GreyChannel -> DistributionChannel.Homeflow
}

internal fun Context.getContractSummaryDir() =
    File(cacheDir, CONTRACTSUMMARY_DIR_NAME)
