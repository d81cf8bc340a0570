package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * It is prohibited to create a Split Billing Employee Customer Account
 * basing on the Primary Contact for a Company or another Split Billing Account.
 */
object ProhibitedSplitBillingCustomerCreationException : CustomerException(
    "It is prohibited to create a Split Billing Employee Customer Account " +
        "basing on the Primary Contact for a Company or another Split Billing Account."
)
