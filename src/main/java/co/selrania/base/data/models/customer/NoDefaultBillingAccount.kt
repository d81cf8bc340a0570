/*
 * Single shared CustomerException whose message reports that no default billing account exists.
 */
package co.selrania.base.data.models.customer

object NoDefaultBillingAccount : CustomerException("No Default Billing Account")
