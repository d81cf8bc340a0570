/*
 * Pairs an eligible plan with optional select and details click handlers; null handlers yield
 * disabled buttons.
 */
package co.selrania.base.plan.migration.overview

import android.view.View

import co.selrania.base.data.models.product.EligiblePlan
import co.selrania.base.ui.IComponentModel

data class PlanListItemModel(
  val plan: EligiblePlan,
  val onClickSelectPlan: View.OnClickListener? = null,
  val onClickShowDetails: View.OnClickListener? = null,
) : IComponentModel
