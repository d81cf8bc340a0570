/*
 * Lists usage plan types; every type other than Prepaid counts as postpaid.
 */
package co.selrania.base.data.models.usage.converters

enum class UsagePlanType {
    BasedOnYou,
    Base0,
    BaseUnlimited,
    BaseStandard,
    Prepaid;

    fun isPostpaid(): Boolean = !isPrepaid()
    fun isPrepaid() = this == Prepaid
}
