/*
 * Renders the legend beside the donut chart, choosing a binding path by the model's subtype. A
 * Standard model shows only the out-of-bundle row (a limit amount or an "off" text, plus a button)
 * and hides the data-jump and plan rows. A Boy model first runs that same path, then fills in the
 * data-jump and plan rows and reveals them. Each row is three views that the show helpers toggle
 * together between VISIBLE and GONE. Because bindBoyModel calls bindModel before it shows its own
 * rows, the hide calls inside bindModel are overridden, so that order must be kept.
 */
package co.selrania.base.usage.overview.visualisations.donut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.base.R
import co.selrania.base.databinding.UsageViewBoyDonutlegendaBinding
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.usage.overview.visualisations.toString

class DonutLegendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), IComponentView<DonutLegendModel> {

    /**
     * Inflates the layout with this view as its parent, so the views reached through binding are
     * children of this ConstraintLayout.
     */
    private val binding: UsageViewBoyDonutlegendaBinding =
        UsageViewBoyDonutlegendaBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(model: DonutLegendModel) {
        // Boy reuses the Standard binding inside bindBoyModel, so changes to bindModel affect both
        // legends.
        when (model) {
            is DonutLegendModel.Standard -> bindModel(model)
            is DonutLegendModel.Boy -> bindBoyModel(model)
        }
    }

    private fun bindModel(model: DonutLegendModel) = with(binding) {
        // A null outOfBundleState falls through to the elvis at the end and hides the row, just as
        // an ineligible state does.
        model.outOfBundleState?.let {
            if (it.isEligible) {
                val currentLimit = it.currentLimit
                // Both conditions are needed. For example, an enabled state with a null limit
                // shows the off text and the "set limit" label.
                val isLimitSet = it.isEnabled && currentLimit != null
                txtAmountOutOfBundle.text = if (isLimitSet) {
                    // The limit is always shown with exactly two decimals. The 0.0 fallback only
                    // satisfies the nullable type, because isLimitSet already guarantees a
                    // non-null limit.
                    MyBaseNumberFormat.formatAsCurrency(
                        currentLimit?.toDouble() ?: 0.0,
                        minFractionDigits = 2,
                        maxFractionDigits = 2
                    )
                } else {
                    context.getText(R.string.core_text_off)
                }
                btnOutOfBundle.bind(
                    TertiaryButtonModel(
                        label = if (isLimitSet) Text.Companion.fromStringRes(R.string.usage_overview_legenda_budget_capping_manage_limit_cta)
                        else Text.fromStringRes(R.string.usage_overview_legenda_budget_capping_set_limit_cta)
                    ) { model.onManageOutOfBundleClicked(model.outOfBundleState) }
                )
                showOutOfBundle()
            } else {
                showOutOfBundle(false)
            }
        } ?: showOutOfBundle(false)
        // These rows are hidden on every Standard bind, so a view reused after a Boy bind shows no
        // stale plan or data-jump rows.
        showDataJump(false)
        showPlan(false)
    }

    private fun bindBoyModel(model: DonutLegendModel.Boy) = with(binding) {
        bindModel(model)
        txtAmountDataJump.text = model.dataJumpAmount.toString(context, true)
        txtAmountPlan.text = model.planAmount.toString(context, true)
        // The "{{plan}}" placeholder in the string resource is replaced with the plan name.
        txtPlan.text = context.getString(R.string.usage_overview_boylegenda_plan)
            .replace("{{plan}}", model.planName)
        showDataJump()
        showPlan()
    }

    /**
     * Each show helper defaults to true, so a call with no argument reveals the row.
     */
    private fun showDataJump(show: Boolean = true) = with(binding) {
        imgDataJump.visibility = if (show) VISIBLE else GONE
        txtAmountDataJump.visibility = if (show) VISIBLE else GONE
        txtDataJump.visibility = if (show) VISIBLE else GONE
    }

    private fun showPlan(show: Boolean = true) = with(binding) {
        imgPlan.visibility = if (show) VISIBLE else GONE
        txtAmountPlan.visibility = if (show) VISIBLE else GONE
        txtPlan.visibility = if (show) VISIBLE else GONE
    }

    private fun showOutOfBundle(show: Boolean = true) = with(binding) {
        imgOutOfBundle.visibility = if (show) VISIBLE else GONE
        txtAmountOutOfBundle.visibility = if (show) VISIBLE else GONE
        btnOutOfBundle.visibility = if (show) VISIBLE else GONE
    }

}
