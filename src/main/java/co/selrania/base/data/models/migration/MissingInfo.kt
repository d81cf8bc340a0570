/*
 * Lists the kinds of customer information a migration may find missing.
 */
package co.selrania.base.data.models.migration

enum class MissingInfo {
    CARD_ID_NUMBER,
    NRN,
    EMAIL
}
