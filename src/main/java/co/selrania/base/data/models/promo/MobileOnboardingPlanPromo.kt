/*
 * Models a serializable onboarding promotion that changes a plan's price, its data allowance, or
 * both, and applies only to listed plan ids. Both promo kinds share the Promo interface, whose
 * default calculatePromoValue turns an original value into a promoted one. DataPromo then wraps
 * that result as an exact GB Amount. The list extension picks the first promo whose eligible ids
 * contain a plan.
 */
package co.selrania.base.data.models.promo

import co.selrania.base.data.models.product.Amount
import co.selrania.base.data.models.product.AmountType
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.remoteconfig.LocalizedMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobileOnboardingPlanPromo(
    val price: PricePromo? = null,
    val data: DataPromo? = null,
    private val eligiblePlans: List<String> = emptyList()
) {
    /**
     * Construction throws IllegalStateException when neither promo is set.
     */
    init {
        check(price != null || data != null) {
            "Promo must have either a price or data promo"
        }
    }

    /**
     * Matching is by exact string, so an empty eligiblePlans list makes every plan ineligible.
     */
    fun isPlanEligible(planId: String): Boolean {
        return eligiblePlans.contains(planId)
    }

    interface Promo {
        val type: Type
        val value: Double

        fun calculatePromoValue(originalValue: Double): Double {
            val promoValue = when (type) {
                Type.Sum -> originalValue + value
                Type.Reduction -> originalValue - value
                Type.Percentage -> {
                    // Percentage is the share removed: a value of 20 gives a factor of 0.8, so
                    // 50.0 becomes 40.0.
                    val convertedValue = (100 - value) * .01
                    originalValue * convertedValue
                }

                Type.Multiplication -> originalValue * value
            }

            // Results below zero are clamped, so a Reduction of 15 on 10.0 gives 0.0 rather than
            // -5.0.
            return promoValue.coerceAtLeast(0.0)
        }

        @Serializable
        enum class Type {
            @SerialName("percentage")
            Percentage,

            @SerialName("reduction")
            Reduction,

            @SerialName("sum")
            Sum,

            @SerialName("multiplication")
            Multiplication,
        }
    }

    @Serializable
    data class PricePromo(
        override val type: Promo.Type,
        override val value: Double,
        val durationLabel: LocalizedMessage? = null,
        val promoLabel: LocalizedMessage? = null
    ): Promo

    @Serializable
    data class DataPromo(
        override val type: Promo.Type,
        override val value: Double
    ): Promo {
        fun toAmount(originalValue: Int): Amount {
            // toInt truncates toward zero, so a promoted 12.9 becomes 12 GB.
            val newValue = calculatePromoValue(originalValue.toDouble()).toInt()

            return Amount(
                AmountType.Exact,
                null,
                null,
                newValue,
                AmountUnit.GB
            )
        }
    }
}

/**
 * Returns the first matching promo eligible for (and matching)
 * the given [planId], or null if not found
 */
fun List<MobileOnboardingPlanPromo>.getEligiblePromo(planId: String): MobileOnboardingPlanPromo? {
    // List order decides which promo wins when several list the same plan.
    return firstOrNull {
        it.isPlanEligible(planId)
    }
}
