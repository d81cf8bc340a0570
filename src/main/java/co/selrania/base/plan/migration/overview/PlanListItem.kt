package co.selrania.base.plan.migration.overview

import android.content.Context

import co.selrania.base.R
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.data.models.product.AmountType
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.plan.getFallbackTitle

import java.util.Locale

/**
 * Returns null when there is no title or fallback title, or when there is no amount unit and no
 * complete exceeding rate.
 */
internal fun EligiblePlanCharacteristic.getTitle(context: Context): Text? {
    // The title is built from the amount (or the exceeding rate) combined with the title,
    // falling back to the type's fallback title when there is no title.
    // If neither a title nor a fallback title is available, nothing is shown.
    val capitalization: (String) -> String = {
        if (it.getOrNull(1)?.isLowerCase() == true) {
            // The second letter is lower case, so there is probably no acronym at the start
            // and the first letter can be lowercased
            it.decapitalize(Locale.getDefault())
        } else {
            // Also reached for strings shorter than two characters, because getOrNull returns
            // null. Example: "SMS" keeps its case, "Minutes" becomes "minutes".
            it
        }
    }

    val title: String? = this.title?.takeIf { it.isNotBlank() }
    val fallbackTitle: String? =
        type.getFallbackTitle()
            ?.let { context.getString(it) }


    // Once past this check, fallbackTitle is non-null whenever title is null, which the `!!` uses
    // below rely on.
    if (title.isNullOrBlank() && fallbackTitle.isNullOrBlank()) {
        // Neither a title nor a fallback title is available
        return null
    }

    val amount = this.amount
    val amountType = amount?.type
    val amountValue = amount?.minValue
    val amountEndInput = amount?.maxValue
    val amountUnit = amount?.unit

    // After an amount the title is lowercased, but a title shown alone is capitalized.
    val text =
        if (amountUnit == null) {
            // Without an amount unit, the exceeding rate is shown instead

            val rateUnit = exceedingRate?.unit?.toString(context)
            val rateValue = exceedingRate?.formatAsCurrency(4)
            if (exceedingRate == null || rateUnit == null || rateValue == null) {
                // If no exceeding rate is available, we can't show an amount text
                return null
            }

            // Show the amount text with the rate instead of the amount
            "$rateValue / $rateUnit"
        } else if (amountType == AmountType.Exact && amountValue != null) {
            // Pattern: {amount} {amount unit} {title}
            "$amountValue ${amountUnit.toString(context, amountValue)} ${capitalization(title ?: fallbackTitle!!)}"
        } else if (amountType == AmountType.Range && amountValue != null && amountEndInput != null) {
            // Pattern: {range text with min and max} {amount unit} {title}
            with(context.getString(R.string.plan_characteristic_amount_range)) {
                // Min and max are inserted as raw numbers, and the unit below is worded for the
                // max value.
                replace("{{min}}", "$amountValue")
                    .replace("{{max}}", "$amountEndInput")
            } + " " +
                    "${amountUnit.toString(context, amountEndInput)} ${capitalization(title ?: fallbackTitle!!)}"
        } else if (amountType == AmountType.Unlimited) {
            // Pattern: unlimited text with the title substituted
            context.getString(R.string.plan_characteristic_amount_unlimited)
                .substitutePlaceholders(capitalization(title ?: fallbackTitle!!))
        } else {
            // No usable amount: show the capitalized title only
            (title ?: fallbackTitle!!).capitalize(Locale.getDefault())
        }
    return text.toText()
}
