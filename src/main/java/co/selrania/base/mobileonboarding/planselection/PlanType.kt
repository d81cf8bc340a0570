/*
 * Lists the plan categories that the selection screen filters and switches between.
 */
package co.selrania.base.mobileonboarding.planselection

enum class PlanType {
    PostpaidResidential,
    Prepaid,
    PostpaidBusiness,
}
