/*
 * Singleton CustomerException with a fixed message and null second argument, so every throw reuses
 * one instance.
 */
package co.selrania.base.data.models.customer

object ProhibitedSplitBillingCustomerCreationException :
    CustomerException("It is prohibited to create a Split Billing Employee Customer Account " +
            "basing on the Primary Contact for a Company or another Split Billing Account.", null)
