/*
 * Turns an eligible top-up record and its plan product into a serializable top-up offer. `from`
 * first adds up the data bonus buckets in MB to make one headline amount in GB or MB. It then maps
 * every bonus bucket to its own amount and unit, with a localized label from the plan. Buckets
 * with no resolvable unit or no amount are dropped, and the rest are sorted by unit.
 */
package co.selrania.base.data.models.topup

import co.selrania.base.data.models.orNullIfEmpty
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.EligibleTopupVo
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.omapi.find
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.data.models.product.omapi.specifications
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.toMB
import co.selrania.base.data.models.usage.UsageAmount
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class TopupAmount(
    val price: Int,
    val bonusAmountMain: UsageAmount?,
    val bonusAmounts: List<TopUpBonus>,
    val currency: String?,
) {
    companion object {
        fun from(eligibleTopupVo: EligibleTopupVo, plan: Product, language: Language): TopupAmount {

            // Only buckets whose type matches the data raw value, ignoring case, are converted
            // through `toMB` and summed.
            val totalMb = eligibleTopupVo.bonuses
                ?.filter { it.bucketType.equals(BonusBucketType.Data.rawValue, ignoreCase = true) }
                ?.orNullIfEmpty()
                ?.sumOf { toMB(it.bucketAmount, it.unit) }

            // Data bonuses of 1000 MB or more are shown in GB
            val amountGb = totalMb?.takeIf { it >= 1000 }
                ?.let { UsageAmount(amount = it / 1024.0, unit = AmountUnit.GB) }

            // This condition is the opposite of the GB one, so at most one of the two is set; 1536
            // MB becomes 1.5 GB through the 1024 divisor, and 900 MB stays in MB.
            val amountMb = totalMb?.takeUnless { it >= 1000 }
                ?.let { UsageAmount(amount = it, unit = AmountUnit.MB) }

            // The price is parsed with 0.0 as the fallback and rounded to the nearest integer, so
            // "9.5" gives 10.
            return TopupAmount(
                price = eligibleTopupVo.amount.safeToDouble(0.0).roundToInt(),
                bonusAmountMain = amountGb ?: amountMb,
                bonusAmounts = eligibleTopupVo.bonuses.orEmpty()
                    .mapNotNull {
                        // SMS/MMS buckets always use the Sms unit. Other buckets resolve their own
                        // unit, and a null unit drops the bucket through `mapNotNull`.
                        val unit = if (it.bucketType.equals(
                                BonusBucketType.SmsMms.rawValue,
                                ignoreCase = true
                            )
                        )
                            AmountUnit.Sms
                        else
                            AmountUnit.from(it.unit)

                        unit?.let { amountUnit ->
                            val isUnlimited = it.value.equals("unlimited", ignoreCase = true)

                            // A bucket with no amount is dropped too.
                            it.bucketAmount?.let { amount ->
                                val amountEntity = UsageAmount(
                                    amount = amount.toDouble(),
                                    unit = amountUnit,
                                    isUnlimited = isUnlimited
                                )
                                // The label comes from the plan's specifications first, then from
                                // its language specifications, and is null if neither matches.
                                val displayName = plan.specifications.find(it.bucketName)
                                    ?.localizedcontent?.forLanguage(language)?.name
                                    ?: plan.languageSpecifications?.find(it.bucketName)
                                        ?.localizedcontent?.forLanguage(language)?.name

                                TopUpBonus(
                                    amount = amountEntity,
                                    label = displayName,
                                )
                            }
                        }

                    }
                    .sortedBy { it.amount.unit },
                currency = eligibleTopupVo.currency
            )
        }
    }
}
