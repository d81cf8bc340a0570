/*
 * Holds only the title text for a plan-category section header.
 */
package co.selrania.base.plan.migration.overview

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel

data class PlanCategoryHeaderModel(
  val title: Text,
) : IComponentModel
