package co.selrania.base.data.models.promo

/**
 * Returns the first matching promo eligible for (and matching)
 * the given [planId], or null if not found
 */
fun List<MobileOnboardingPlanPromo>.getEligiblePromo(planId: String): MobileOnboardingPlanPromo? {
    // List order decides which promo wins; an empty list gives null.
    return firstOrNull {
        it.isPlanEligible(planId)
    }
}
