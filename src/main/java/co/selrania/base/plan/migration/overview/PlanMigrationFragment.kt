package co.selrania.base.plan.migration.overview

import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.product.EligiblePlan

/**
 * BasePro counts as postpaid alongside Postpaid; all other categories do not.
 */
val EligiblePlan.isPostpaid: Boolean
  get() = type == ProductCategory.Postpaid || type == ProductCategory.BasePro
