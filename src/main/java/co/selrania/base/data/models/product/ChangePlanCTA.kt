/*
 * Enumerates seven plan cases: Prepaid, Postpaid, and five Postpaid exceeded-limit variants.
 */
package co.selrania.base.data.models.product

enum class ChangePlanCTA() {
    Prepaid,
    Postpaid,
    PostpaidExceededData,
    PostpaidExceededCalls,
    PostpaidExceededTexts,
    PostpaidExceededMonetary,
    PostpaidExceededMultiple,
}
