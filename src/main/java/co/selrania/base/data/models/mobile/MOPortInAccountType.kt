/*
 * Port-in account types, each carrying a string value; only BusinessSubscription's value differs
 * from its constant name.
 */
package co.selrania.base.data.models.mobile

enum class MOPortInAccountType(val value: String) {
    Prepaid("Prepaid"),
    Subscription("Subscription"),
    BusinessSubscription("BusinessSubscriptionAccountNumber")
}
