/*
 * Maps three plan types to lowercase strings that match the field names of the eligible-plan-ID
 * lists.
 */
package co.selrania.base.data.models.remoteconfig

enum class MobileOnboardingPlanType(val value: String) {
    Postpaid("postpaid"), Prepaid("prepaid"), Business("business");
}
