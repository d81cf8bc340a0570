/*
 * Single shared CustomerException whose message caps the PrePaid Mobile quantity at 10.
 */
package co.selrania.base.data.models.customer

object MaxProductQuantityException : CustomerException(
    "It’s not possible to select more than 10. Please select a lower quantity for PrePaid Mobile."
)
