/*
 * Turns a category label into one of three enum entries by matching the exact strings in
 * ProductCategoryConst.
 */
package co.selrania.base.data.models.migration

enum class ProductCategory(val value: String) {
    Prepaid("PrePaid Mobile"),
    Postpaid("Post-Paid Mobile"),
    BasePro("Base Pro");

    companion object {
        /**
         * Matching is exact, so a case or spacing variant such as "prepaid mobile" throws.
         */
        fun from(value: String): ProductCategory {
            return when (value) {
                ProductCategoryConst.PRE_PAID_MOBILE -> Prepaid
                ProductCategoryConst.POST_PAID_MOBILE -> Postpaid
                ProductCategoryConst.BASE_PRO -> BasePro
                else -> throw IllegalArgumentException("Invalid value provided")
            }
        }
    }
}
