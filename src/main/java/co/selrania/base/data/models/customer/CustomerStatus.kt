/*
 * Maps status strings onto CustomerStatus values.
 */
package co.selrania.base.data.models.customer

enum class CustomerStatus(val value: String) {
    Active("Active"),
    Former("Former"),
    Prospect("Prospect"),
    LostProspect("Lost Prospect"),
    PendingActivation("Pending Activation"),
    Unknown("Unknown");

    companion object {
        fun from(value: String?): CustomerStatus {
            // Compares case-insensitively against the spaced value, so "lost prospect" gives
            // LostProspect, while "LostProspect" or null gives Unknown.
            return CustomerStatus.values().firstOrNull { value.equals(it.value, true) } ?: Unknown
        }
    }
}
