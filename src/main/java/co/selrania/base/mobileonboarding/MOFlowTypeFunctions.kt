/*
 * Maps each onboarding flow to a distribution channel: Online to App and GreyChannel to Homeflow.
 */
@file:JvmName("MOFlowTypeKt")

package co.selrania.base.mobileonboarding

import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.mobileonboarding.MOFlowType.GreyChannel
import co.selrania.base.mobileonboarding.MOFlowType.Online

fun MOFlowType.getDistributionChannel() = when (this) {
    Online -> DistributionChannel.App
    GreyChannel -> DistributionChannel.Homeflow
}
