/*
 * Groups eligible onboarding plans into postpaid, prepaid and business lists.
 */
package co.selrania.base.data.models.sales

data class MobileOnboardingEligiblePlans(
    val postpaid: List<MobileOnboardingEligiblePlanInfo>,
    val prepaid: List<MobileOnboardingEligiblePlanInfo>,
    val business: List<MobileOnboardingEligiblePlanInfo>,
)
