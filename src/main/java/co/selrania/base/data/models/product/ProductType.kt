/*
 * Product categories, each holding an uppercase string code; no lookup from a code is defined.
 */
package co.selrania.base.data.models.product

enum class ProductType(val value: String) {
    Telephone("TELEPHONE"),
    Mobile("MOBILE"),
    DTV("DTV"),
    Internet("INTERNET"),
    Plan("PLAN"),
    NetworkBooster("NETWORKBOOSTER"),
    DevicesToReturn("DEVICESTORETURN")
}
