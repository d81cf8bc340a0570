package co.selrania.base.mybase.migrations

/**
 * Raised when there's not enough money on Billing Account.
 */
object InsufficientCreditException : OptionOrderException(
    "Not enough money on Billing Account, please top-up Billing Account before submitting of this Sales Order",
    null
)
