package co.selrania.base.dataproviders.usage.converters

/**
 * A list of different plans that we have special visualisation support for in the app.
 */
enum class UsagePlanType {
    BasedOnYou,
    Base0,
    BaseUnlimited,
    BaseStandard,
    Prepaid;

    /**
     * Every type except Prepaid counts as postpaid, including any type added later.
     */
    fun isPrepaid() = this == Prepaid
    fun isPostpaid() = !isPrepaid()
}
