/*
 * Turns payment channel labels from text into TopUpPaymentChannel constants. from compares the
 * input with one fixed label per constant, ignoring case, and returns null when the input is null
 * or matches no label.
 */
package co.selrania.base.mybase.topup

enum class TopUpPaymentChannel {
    PosAx,
    App,
    BillingSystem,
    IVR,
    UAT,
    KBC,
    CBM,
    Web,
    SMS,
    Seizure,
    Facebook,
    ESales;

    companion object {
        fun from(value: String?): TopUpPaymentChannel? {
            return when {
                // Labels need not equal constant names: "pos ax" yields PosAx, but "PosAx" without
                // the space matches nothing and yields null.
                value.equals("POS AX", ignoreCase = true) -> PosAx
                value.equals("App", ignoreCase = true) -> App
                value.equals("BILLINGSYSTEM", ignoreCase = true) -> BillingSystem
                value.equals("IVR", ignoreCase = true) -> IVR
                value.equals("UAT", ignoreCase = true) -> UAT
                // Only the full label "KBC Bank App" maps to KBC; "KBC" alone yields null.
                value.equals("KBC Bank App", ignoreCase = true) -> KBC
                value.equals("CBM", ignoreCase = true) -> CBM
                value.equals("Web", ignoreCase = true) -> Web
                value.equals("SMS", ignoreCase = true) -> SMS
                value.equals("Seizure", ignoreCase = true) -> Seizure
                value.equals("Facebook", ignoreCase = true) -> Facebook
                value.equals("eSales", ignoreCase = true) -> ESales
                else -> null
            }
        }
    }
}
