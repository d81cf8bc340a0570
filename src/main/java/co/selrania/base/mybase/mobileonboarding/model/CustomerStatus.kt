/*
 * Maps customer status text to an enum, each constant keeping its text form.
 */
package co.selrania.base.mybase.mobileonboarding.model

enum class CustomerStatus(val value: String) {
    Active("Active"),
    Former("Former"),
    Prospect("Prospect"),
    LostProspect("Lost Prospect"),
    PendingActivation("Pending Activation"),
    Unknown("Unknown");

    companion object {
        fun from(value: String?): CustomerStatus {
            // Matching ignores case, so "lost prospect" gives LostProspect; null or unmatched
            // input gives Unknown.
            return CustomerStatus.values().find { value.equals(it.value, true) } ?: Unknown
        }
    }
}
