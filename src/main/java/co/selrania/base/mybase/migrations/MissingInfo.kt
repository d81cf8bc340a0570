package co.selrania.base.mybase.migrations

/**
 * Required Customer info which is missing on a customer
 */
enum class MissingInfo {
    /**
     * Each value matches one field that collectUpdatedCustomer can update.
     */
    CARD_ID_NUMBER, NRN, EMAIL
}
