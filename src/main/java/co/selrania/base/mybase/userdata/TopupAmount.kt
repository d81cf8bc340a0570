/*
 * Builds a serializable top-up offer from an EligibleTopupVo. It sums only the DATA-type bonuses
 * into megabytes and expresses the total as a UsageAmount in GB or MB. The price is rounded to a
 * whole number and the currency is passed through unchanged.
 */
package co.selrania.base.mybase.userdata

import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.dataproviders.usage.UsageAmount
import co.selrania.base.mybase.core.orNullIfEmpty
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.mybase.core.toMB
import co.selrania.base.data.models.product.BonusVo
import co.selrania.base.data.models.product.EligibleTopupVo
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class TopupAmount(
    val price: Int,
    val bonus:  UsageAmount?,
    val currency: String?,
) {

    companion object {
        fun from(eligibleTopupVo: EligibleTopupVo): TopupAmount {

            // Bucket type matching ignores case; when bonuses is null the whole chain yields null,
            // so no bonus is reported.
            val bonusInMb = eligibleTopupVo.bonuses?.filter { bonus ->
                    bonus.bucketType.equals("DATA", ignoreCase = true)
                } ?.orNullIfEmpty()?.sumOf { bonus ->
                    bonus.bucketAmount.toMB(bonus.unit)
                }

            val bonus = when {
                // Totals of 1000 or more are divided by 1024 and labelled GB, e.g. 2048 MB becomes
                // 2 GB.
                bonusInMb != null && bonusInMb >= 1000 -> {
                    UsageAmount(
                        amount = (bonusInMb / 1024),
                        unit = AmountUnit.GB
                    )
                }
                bonusInMb != null -> {
                    UsageAmount(
                        amount = bonusInMb,
                        unit = AmountUnit.MB
                    )
                }
                else -> {
                    null
                }
            }
            // Price is the amount parsed as a double, with 0.0 given to safeToDouble, then rounded
            // to the nearest Int.
            return TopupAmount(
                price = eligibleTopupVo.amount.safeToDouble(0.0).roundToInt(),
                bonus = bonus,
                currency = eligibleTopupVo.currency
            )
        }

    }
}
