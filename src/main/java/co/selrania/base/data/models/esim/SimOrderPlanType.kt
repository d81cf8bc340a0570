/*
 * Three plan kinds a SIM order can carry: two postpaid variants and prepaid.
 */
package co.selrania.base.data.models.esim

enum class SimOrderPlanType {
    PostpaidResidential,
    PostpaidBusiness,
    Prepaid
}
