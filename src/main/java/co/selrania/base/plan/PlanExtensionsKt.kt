/*
 * Builds list item models that show a plan's characteristics. Each characteristic becomes a
 * title/body pair. The title joins the amount (exact, range or unlimited) and unit with the
 * characteristic's own title, or with a fallback title chosen by detail type. The body shows the
 * rate charged for usage beyond the amount. Each section also gets an icon picked by its detail
 * type.
 */
package co.selrania.base.plan

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.selrania.base.R
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.core.util.decapitalizeIfNeeded
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.product.AmountType
import co.selrania.base.data.models.product.PlanCharacteristic
import co.selrania.base.data.models.product.PlanCharacteristicSection
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.listitem.MultiLineListItemModel
import co.selrania.base.ui.component.listitem.TitleBodyPair
import java.util.Locale

/**
 * Returns null when no characteristic produced a title, so callers can drop empty sections.
 */
internal fun PlanCharacteristicSection.toListItem(context: Context): IComponentModel? {
    val icon = Image.fromDrawableRes(type.getIcon())
    val listItemTexts = characteristics
        .mapNotNull {
            // Characteristics with neither their own title nor a fallback title are skipped, while
            // a null body is kept.
            val side = it.getTitle(context, type) ?: return@mapNotNull null
            val body = it.getBody(context)
            TitleBodyPair(side, body)
        }
    val model = MultiLineListItemModel(listItemTexts, icon)
    return model.takeIf { it.text.isNotEmpty() }
}

private fun PlanCharacteristic.getTitle(context: Context, detailType: DetailType): Text? {
    val fallbackTitle = detailType.getFallbackTitle()
        ?.let { context.getString(it) }

    // Past this check, title ?: fallbackTitle is never null: a null title implies a non-blank
    // fallback. That is what keeps the !! uses below from throwing.
    if (title.isNullOrBlank() && fallbackTitle.isNullOrBlank()) return null

    val amountType = amount?.type
    val amountMin = amount?.minValue
    val amountMax = amount?.maxValue
    val amountExact = amount?.exactValue
    val amountQuantity = amount?.unit

    val value = when {
        // Without a unit, any amount is ignored and only the capitalized title is shown.
        amountQuantity == null -> {
            val string = title ?: fallbackTitle!!
            string.capitalize(Locale.getDefault())
        }
        // For example, an exact value of 5 gives "5 ", then the unit name formatted for 5, then
        // the title after decapitalizeIfNeeded.
        amountType == AmountType.Exact && amountExact != null -> {
            val name = amountQuantity.toString(context, amountExact)
            "$amountExact $name " + (title ?: fallbackTitle!!).decapitalizeIfNeeded()
        }
        amountType == AmountType.Range && amountMin != null && amountMax != null -> {
            val rangeString = context.getString(R.string.plan_characteristic_amount_range)
                .replace("{{min}}", amountMin.toString())
                .replace("{{max}}", amountMax.toString())
            // The unit name is formatted with the maximum value, not the minimum.
            val name = amountQuantity.toString(context, amountMax)
            "$rangeString $name " + (title ?: fallbackTitle!!).decapitalizeIfNeeded()
        }
        // This branch is only reached when a unit is set, because the null-unit branch is checked
        // first.
        amountType == AmountType.Unlimited -> {
            val originalString = context.getString(R.string.plan_characteristic_amount_unlimited)
            val decapitalizedTitle = (title ?: fallbackTitle!!).decapitalizeIfNeeded()
            originalString.substitutePlaceholders(decapitalizedTitle)
        }
        else -> {
            val string = title ?: fallbackTitle!!
            string.capitalize(Locale.getDefault())
        }
    }

    return value.toText()
}

/**
 * Returns null for unlimited amounts, or when the exceeding rate, its unit name or its formatted
 * cost is missing.
 */
private fun PlanCharacteristic.getBody(context: Context): Text? {
    val isUnlimited = amount?.type == AmountType.Unlimited
    if (isUnlimited) return null

    val unit = exceedingRate?.unit ?: return null

    val exceedingUnit = unit.toString(context) ?: return null

    val costText = exceedingRate?.formatAsCurrency(4) ?: return null
    var body = "$costText / $exceedingUnit"

    // With no amount, the body stays the bare "cost / unit" text; otherwise the exceeding-usage
    // template is filled with {{cost}} and {{unit}}.
    if (amount != null) {
        val baseString = context.getString(R.string.plan_characteristic_exceedingusage)
        body = baseString
            .replace("{{cost}}", costText)
            .replace("{{unit}}", exceedingUnit)
    }

    return body.toText()
}

/**
 * The when is exhaustive, so adding a DetailType requires adding an icon here.
 */
@DrawableRes
fun DetailType.getIcon(): Int = when (this) {
    DetailType.Credit -> R.drawable.ico_24_currency
    DetailType.General -> R.drawable.ico_24_success
    DetailType.Data -> R.drawable.ico_24_5g
    DetailType.Call -> R.drawable.ico_24_call
    DetailType.Text -> R.drawable.ico_24_message
    DetailType.Mms -> R.drawable.ico_24_image
}

/**
 * General has no fallback, so General characteristics without their own title are dropped from the
 * list.
 */
@StringRes
fun DetailType.getFallbackTitle(): Int? = when (this) {
    DetailType.Credit -> R.string.plan_characteristic_title_credit
    DetailType.General -> null
    DetailType.Data -> R.string.plan_characteristic_title_data
    DetailType.Call -> R.string.plan_characteristic_title_call
    DetailType.Text -> R.string.plan_characteristic_title_sms
    DetailType.Mms -> R.string.plan_characteristic_title_mms
}

/**
 * A null name falls back to the options_category_name_other string resource.
 */
fun EligibleOptionCategory.getName(context: Context): String {
    return name ?: context.getString(R.string.options_category_name_other)
}
