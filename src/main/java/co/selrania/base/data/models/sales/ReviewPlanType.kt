/*
 * Two-value enum that marks a ReviewPlan as Current or Updated.
 */
package co.selrania.base.data.models.sales

enum class ReviewPlanType {
    Current, Updated
}
