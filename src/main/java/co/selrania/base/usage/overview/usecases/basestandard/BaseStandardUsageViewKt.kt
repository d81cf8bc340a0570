/*
 * Converts a DonutVisualisation into the DonutModel that the usage card draws.
 */
package co.selrania.base.usage.overview.usecases.basestandard

import android.content.Context
import co.selrania.base.R
import co.selrania.base.data.models.usage.DonutVisualisation
import co.selrania.base.model.toText
import co.selrania.base.usage.overview.visualisations.toTagModel
import co.selrania.base.usage.overview.visualisations.toString
import co.selrania.base.usage.overview.visualisations.donut.DonutGraphModel
import co.selrania.base.usage.overview.visualisations.donut.DonutModel

internal fun DonutVisualisation.toDonutModel(
    context: Context
): DonutModel {
    // For example, a percentageUsed of 45.0 divided by 100 gives an onPrimary fraction of 0.45.
    // usage carries the remaining amount, and the subtitle's {{amount}} is filled with totalAmount
    // including its unit.
    return DonutModel(
        graph = DonutGraphModel(primaryDark = 1f, primary = 0f, onPrimary = (percentageUsed / 100).toFloat()),
        usage = remainingAmount,
        subTitle = context.getString(R.string.usage_overview_subtitle_remaining)
            .replace("{{amount}}", totalAmount.toString(context, withUnit = true))
            .toText(),
        null,
        tag = usageLabel.toTagModel()
    )
}
