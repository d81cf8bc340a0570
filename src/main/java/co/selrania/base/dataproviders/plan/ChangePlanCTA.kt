/*
 * Change-plan call-to-action variants: prepaid, postpaid, or postpaid with an exceeded allowance.
 */
package co.selrania.base.dataproviders.plan

enum class ChangePlanCTA {
    Prepaid,
    Postpaid,
    PostpaidExceededData,
    PostpaidExceededCalls,
    PostpaidExceededTexts,
    PostpaidExceededMonetary,
    PostpaidExceededMultiple
}
