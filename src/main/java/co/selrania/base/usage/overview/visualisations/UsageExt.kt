/*
 * Extension helpers that turn usage data into display values: a formatted amount string per unit
 * kind, a tag model for a usage label, and a drawable resource per usage type. For every unit
 * except monetary, the amount formatter can add the unit name after a non-breaking space.
 */
package co.selrania.base.usage.overview.visualisations

import android.content.Context
import co.selrania.base.R
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageLabel
import co.selrania.base.data.models.usage.UsageType
import co.selrania.base.formatting.format
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.model.Text
import co.selrania.base.ui.component.tag.TagModel
import kotlin.math.roundToInt

/**
 * The unit decides the fraction digits: GB passes 1 and 2 to format, minutes use one digit below 1
 * and none otherwise, and any other unit uses none. For example, 0.5 minutes stays 0.5 instead of
 * rounding away.
 */
fun UsageAmount.toString(context: Context, withUnit: Boolean, abbreviated: Boolean = false) =
    with(this) {
        when (unit) {
            AmountUnit.Monetary -> {
                if (withUnit) {
                    // For monetary amounts, rawUnit is used as the currency code, and the currency
                    // formatting replaces the appended unit name that the other branches use.
                    amount.formatAsCurrency(currencyCode = rawUnit, 2, 2)
                } else {
                    amount.format()
                }
            }

            AmountUnit.GB -> {
                buildString {
                    append(amount.format(1, 2))

                    if (withUnit) {
                        // The non-breaking space stops a line break from splitting the number from
                        // its unit.
                        append(Typography.nbsp)
                        append(
                            unit.toString(
                                context,
                                amount.roundToInt(),
                                abbreviated = abbreviated
                            )
                        )
                    }
                }
            }

            AmountUnit.Minutes -> {
                buildString {
                    append(
                        amount.format(
                            maxFractionDigits = if (amount < 1) 1 else 0
                        )
                    )

                    if (withUnit) {
                        append(Typography.nbsp)
                        append(
                            unit.toString(
                                context,
                                amount.roundToInt(),
                                abbreviated = abbreviated
                            )
                        )
                    }
                }
            }

            else -> {
                buildString {
                    append(amount.format(maxFractionDigits = 0))

                    if (withUnit) {
                        append(Typography.nbsp)
                        append(
                            unit.toString(
                                context,
                                amount.roundToInt(),
                                abbreviated = abbreviated
                            )
                        )
                    }
                }
            }
        }
    }

/**
 * A null label gives no tag, AlmostEmpty maps to a warning tag, and UsedUp maps to an error tag.
 */
fun UsageLabel?.toTagModel() = when (this) {
    null -> null
    UsageLabel.AlmostEmpty -> TagModel(
        Text.fromStringRes(R.string.usage_tag_almostempty),
        TagModel.Type.WARNING
    )

    UsageLabel.UsedUp -> TagModel(
        Text.fromStringRes(R.string.usage_tag_usedup),
        TagModel.Type.ERROR
    )
}

/**
 * This when has no else branch, so a new UsageType value will not compile until an icon is chosen
 * here.
 */
val UsageType.icon: Int
    get() = when (this) {
        UsageType.Monetary -> R.drawable.ico_24_currency
        UsageType.Data -> R.drawable.ico_24_data
        UsageType.Text -> R.drawable.ico_24_message
        UsageType.Calls -> R.drawable.ico_24_call
    }
