/*
 * Maps port-in account types to strings; BusinessSubscription's value differs from its name.
 */
package co.selrania.base.mybase.mobileonboarding.model

enum class MOPortInAccountType(val value: String) {
    Prepaid("Prepaid"),
    Subscription("Subscription"),
    BusinessSubscription("BusinessSubscriptionAccountNumber")
}
