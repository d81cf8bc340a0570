/*
 * Holds the exact category label strings that ProductCategory.from matches.
 */
package co.selrania.base.data.models.migration

object ProductCategoryConst {
    const val PRE_PAID_MOBILE = "PrePaid Mobile"
    const val POST_PAID_MOBILE = "Post-Paid Mobile"
    const val BASE_PRO = "Base Pro"
}
