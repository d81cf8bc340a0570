/*
 * Maps the sales PlanType to the matching MOPlanType with a given id, and shows a billing address
 * only for business plans.
 */
@file:JvmName("MOPlanTypeKt")

package co.selrania.base.mobileonboarding.core.model

import co.selrania.base.data.models.sales.PlanType

val MOPlanType.showBillingAddress: Boolean
    get() {
        return this.isBusiness
    }

fun String.isBase0PlanId(): Boolean {
    return this == "BASE0000"
}

/**
 * Any PlanType outside the three mapped values throws a generic Exception.
 */
fun PlanType.toMOPlanType(planId: String): MOPlanType {
    return when (this) {
        PlanType.RESIDENTIAL -> MOPlanType.PostPaidResidential(planId)
        PlanType.BUSINESS -> MOPlanType.PostPaidBusiness(planId)
        PlanType.PREPAID -> MOPlanType.Prepaid(planId)
        else -> throw Exception("Invalid plan type")
    }
}
