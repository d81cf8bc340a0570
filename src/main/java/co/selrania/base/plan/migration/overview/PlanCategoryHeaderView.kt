/*
 * Renders a plan-category section header by inflating a shared header layout into a full-width
 * vertical LinearLayout. Padding and layout params are set once in init. bind then fills txtTitle
 * and hides txtBody, so the inflated layout must contain both ids.
 */
package co.selrania.base.plan.migration.overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone

import co.selrania.base.R
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load

class PlanCategoryHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<PlanCategoryHeaderModel> {

  init {
    orientation = VERTICAL
    val paddingHorizontal = resources.getDimension(R.dimen.grid_24).toInt()
    val paddingTop = resources.getDimension(R.dimen.grid_40).toInt()
    setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0)
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    LayoutInflater.from(context).inflate(R.layout.component_header, this)
  }

  override fun bind(model: PlanCategoryHeaderModel) {
    findViewById<TextView>(R.id.txtTitle).load(model.title)
    // The shared layout has a body line, but category headers carry no body, so it is hidden on
    // every bind.
    findViewById<View>(R.id.txtBody).isGone = true
  }
}
