/*
 * Maps channel labels to enum constants through a case-insensitive lookup, returning null for null
 * or unrecognised text.
 */
package co.selrania.base.data.models.topup

enum class TopUpPaymentChannel {
    PosAx, App, BillingSystem, IVR, UAT, KBC, CBM, Web, SMS, Seizure, Facebook, ESales;

    companion object {
        /**
         * Labels differ from constant names in places: "kbc bank app" maps to KBC and "pos ax" to
         * PosAx, while "KBC" alone gives null; a null value fails every equals check and falls
         * through to null.
         */
        fun from(value: String?): TopUpPaymentChannel? {
            return when {
                value.equals("POS AX", true) -> PosAx
                value.equals("App", true) -> App
                value.equals("BILLINGSYSTEM", true) -> BillingSystem
                value.equals("IVR", true) -> IVR
                value.equals("UAT", true) -> UAT
                value.equals("KBC Bank App", true) -> KBC
                value.equals("CBM", true) -> CBM
                value.equals("Web", true) -> Web
                value.equals("SMS", true) -> SMS
                value.equals("Seizure", true) -> Seizure
                value.equals("Facebook", true) -> Facebook
                value.equals("eSales", true) -> ESales
                else -> null
            }
        }
    }
}
