package co.selrania.base.usage.overview.usecases.boy

import android.content.Context
import co.selrania.base.R
import co.selrania.base.data.models.usage.DonutVisualisation
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.model.toText
import co.selrania.base.usage.overview.visualisations.toString
import co.selrania.base.usage.overview.visualisations.toTagModel
import co.selrania.base.usage.overview.visualisations.donut.DonutGraphModel
import co.selrania.base.usage.overview.visualisations.donut.DonutLegendModel
import co.selrania.base.usage.overview.visualisations.donut.DonutModel

/**
 * Both percentages are divided by 100 before being passed to the graph, while percentageUnknown is
 * always the full 1.0f.
 */
fun DonutVisualisation.toDonutModel(context: Context) = DonutModel(
    data = DonutGraphModel(
        percentage = percentageDataJump.div(100).toFloat(),
        percentageUnknown = 1.0f,
        percentageUsed = percentageUsed.div(100).toFloat()
    ),
    title = remainingAmount,
    subtitle = context.run {
        // The {{amount}} placeholder is swapped for the formatted total, giving a "remaining of
        // total" subtitle.
        getString(R.string.usage_overview_subtitle_remaining)
            .replace("{{amount}}", totalAmount.toString(this, true))
            .toText()
    },
    null,
    tagModel = usageLabel.toTagModel()
)

fun DonutVisualisation.toBoyLegendModel(
    outOfBundleState: OutOfBundleState,
    onManageOutOfBundleClicked: (OutOfBundleState) -> Unit
): DonutLegendModel? {
    // Local copies let the null checks below smart-cast these properties to non-null.
    val originalCarriedOver = originalCarriedOver
    val originalBundle = originalBundle
    val currentPlan = currentPlan

    return if (originalCarriedOver != null && originalBundle != null && currentPlan != null) {
        DonutLegendModel.Boy(
            carriedOver = originalCarriedOver,
            originalBundle = originalBundle,
            currentPlan = currentPlan,
            outOfBundleState = outOfBundleState,
            onManageOutOfBundleClicked = onManageOutOfBundleClicked
        )
    } else {
        // If any of the three values is missing, no Boy legend is shown.
        null
    }
}
