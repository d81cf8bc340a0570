package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * It’s not possible to select more than 10. Please select a lower quantity for PrePaid Mobile.
 */
object MaxProductQuantityException : CustomerException(
    "It’s not possible to select more than 10. Please select a lower quantity for PrePaid Mobile."
)
