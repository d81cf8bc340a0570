package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.round
import co.selrania.base.data.models.usage.DataJumpUsage
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.converters.dataRate
import kotlin.math.roundToInt

/**
 * Converts carried-over money into data using the plan's data rate; returns null without
 * carry-over, money left or a positive rate.
 */
fun UsageData.getDataJumpUsageForMonetaryPlanRate(plan: MyPlan): DataJumpUsage? {
    val monetaryCarryOver = carryOver?.monetary?.firstOrNull() ?: return null
    val monetaryHolder = carryOver?.monetary?.firstOrNull() ?: return null
    val holderProgress = monetaryHolder.progress ?: return null
    val availableMoney = monetaryCarryOver.progress.remaining
    val maxMoney = monetaryCarryOver.progress.start
    if (!(availableMoney > 0)) return null
    // e.g. 5 remaining of 20 gives 25.
    val percentage = (100 * availableMoney / maxMoney).roundToInt()

    val detailType = DetailType.Data
    val dataSectionRateString = detailType.let { type ->
        plan.details.firstOrNull { it.type == type }?.rate
    }

    val dataSectionRate = dataSectionRateString?.dataRate() ?: 0.0
    if (!(dataSectionRate > 0)) return null
    // Dividing money by the rate times 1024 yields GB.
    val dataSectionRatePerGB = dataSectionRate * 1024

    var remainingDataGb = holderProgress.remaining / dataSectionRatePerGB
    var startDataGb = holderProgress.start / dataSectionRatePerGB

    // Rounding to one decimal happens in GB before any MB conversion, e.g. 0.46 GB becomes 0.5,
    // then 512 MB.
    remainingDataGb = remainingDataGb.round(decimals = 1)
    startDataGb = startDataGb.round(decimals = 1)
    // After rounding, decide whether the values are shown in MB or GB
    // In case the max GB is still above 1 for data jump calculation we will adjust our unit based on that
    // We will pass the same unit between both MB and GB
    val unit = startDataGb.let {
        // A maximum of exactly 1 GB or less is shown in MB.
        if (it > 1) {
            AmountUnit.GB
        } else {
            AmountUnit.MB
        }
    }

    // If unit is MB, convert the values from GB to MB
    if (unit == AmountUnit.MB) {
        startDataGb *= 1024
    }

    if (unit == AmountUnit.MB) {
        remainingDataGb *= 1024
    }

    return DataJumpUsage(
            usage = remainingDataGb,
            max = startDataGb,
            percentage = percentage,
            unit = unit
    )
}
