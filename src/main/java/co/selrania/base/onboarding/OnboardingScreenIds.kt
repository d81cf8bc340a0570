/*
 * String ids for onboarding screens. Seen ids are stored in preferences, so changing a value makes
 * that screen count as unseen again.
 */
package co.selrania.base.onboarding

object OnboardingScreenIds {

    const val WELCOME_V2 = "welcome-v2"

    // Overview screens
    const val USAGE_OVERVIEW = "usage-overview"
    const val INVOICE_OVERVIEW = "invoice-overview"
    const val TOPUP_OVERVIEW = "topup-overview"
    const val PLAN_OVERVIEW = "plan-overview"
    const val SUPPORT_OVERVIEW = "support-overview"
    const val MORE_OVERVIEW = "more-overview"

}
