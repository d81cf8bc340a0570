/*
 * Models the three onboarding plan kinds as a sealed hierarchy that carries a plan id and supports
 * both kotlinx and Java serialization. isPrepaid and isBusiness test the subtype.
 */
package co.selrania.base.mobileonboarding.core.model

import kotlinx.serialization.Serializable

@Serializable
sealed class MOPlanType : java.io.Serializable {

    abstract val planId: String

    @Serializable
    data class Prepaid(override val planId: String) : MOPlanType()

    @Serializable
    data class PostPaidResidential(override val planId: String) : MOPlanType()

    @Serializable
    data class PostPaidBusiness(override val planId: String) : MOPlanType()

    val isPrepaid: Boolean
        get() {
            return this is Prepaid
        }

    val isBusiness: Boolean
        get() {
            return this is PostPaidBusiness
        }

    companion object {
        /**
         * The fallback is always a Prepaid plan with this fixed id.
         */
        fun default(): MOPlanType = Prepaid("MYPR0000")
    }
}
