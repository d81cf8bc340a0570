/*
 * Turns usage bundles and data-jump usage into list item models for the usage detail screen.
 * Unlimited bundles become Unlimited items. Limited bundles carry their amount, percentage left,
 * an optional warning or error tag and a bottom line about renewal or expiry. Titles fall back to
 * a string resource chosen by usage type.
 */
package co.selrania.base.usage.detail

import android.content.Context

import co.selrania.base.R
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.DateTimeUtil
import co.selrania.base.data.models.usage.DataJumpUsage
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageAmountType
import co.selrania.base.data.models.usage.UsageDetailBundle
import co.selrania.base.data.models.usage.UsageLabel
import co.selrania.base.data.models.usage.UsageType
import co.selrania.base.data.models.usage.converters.UsagePlanType
import co.selrania.base.formatting.getQuantityStringWorkaround
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.ListPositions
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.usage.overview.visualisations.toString

import java.util.Locale

fun UsageDetailBundle.toListItemModel(
    context: Context,
    planType: UsagePlanType,
    index: Int,
    positionProvider: () -> ListPositions
): UsageDetailListItemModel {
    // When the title is null, or its conversion yields null, the fallback title for the bundle's
    // type is used.
    val title = (title?.capitalize(Locale.getDefault())).toTextOrNull() ?: getFallbackTitle(type)
    return if (isUnlimited)
        UsageDetailListItemModel.Unlimited(
            planType = planType,
            ordinal = index,
            getListPositions = positionProvider,
            title = title
        )
    else {
        // A limited bundle must have a non-null amount; the !! throws otherwise.
        UsageDetailListItemModel.Limited(
            planType = planType,
            ordinal = index,
            getListPositions = positionProvider,
            title = title,
            usage = amount!!,
            percentageLeft = percentageLeft,
            tag = usageLabel?.toAlertModel(),
            bottomText = getBottomText(context, planType)


        )
    }
}

/**
 * The when covers every UsageType, so each type maps to exactly one fallback title resource.
 */
private fun getFallbackTitle(usageType: UsageType): Text {
    val title = when (usageType) {
        UsageType.Monetary -> R.string.usage_detail_bundletitle_monetary
        UsageType.Data -> R.string.usage_detail_bundletitle_data
        UsageType.Text -> R.string.usage_detail_bundletitle_text
        UsageType.Calls -> R.string.usage_detail_bundletitle_calls
    }
    return Text.fromStringRes(title)
}

/**
 * AlmostEmpty maps to a warning tag and UsedUp to an error tag.
 */
private fun UsageLabel.toAlertModel(): TagModel = when (this) {
    UsageLabel.AlmostEmpty -> TagModel(
        text = Text.fromStringRes(R.string.usage_tag_almostempty),
        type = TagModel.Type.WARNING
    )
    UsageLabel.UsedUp -> TagModel(
        text = Text.fromStringRes(R.string.usage_tag_usedup),
        type = TagModel.Type.ERROR
    )
}

private fun UsageDetailBundle.getBottomText(context: Context, type: UsagePlanType): Text? {
    // A countdown is kept only for up to 7 days; 10 days gives null here, and the date branches
    // decide instead.
    val daysUntil = DateTimeUtil.daysUntilPositive(expirationTimestamp)?.takeIf { it <= 7 }
    // The expiration timestamp is kept only if it lies in the future.
    val dateTimestamp = expirationTimestamp.takeIf { DateTimeUtil.isInFuture(it) }
    // Branch order matters: the countdown wins over the date, and within each, prepaid plans get
    // "expiration" wording while other plans get "renewal" wording.
    return when {
        isUnlimited && type.isPostpaid() -> null
        // For example, 3 days on a prepaid plan gives the expiration plural with {{days}} replaced
        // by "3"; a separate zero string is passed alongside the plural.
        daysUntil != null && type.isPrepaid() -> context.resources.getQuantityStringWorkaround(
            R.string.usage_expiration_daysuntil_zero,
            R.plurals.usage_expiration_daysuntil,
            daysUntil
        ).replace("{{days}}", daysUntil.toString()).toText()
        daysUntil != null -> context.resources.getQuantityStringWorkaround(
            R.string.usage_renewal_daysuntil_zero,
            R.plurals.usage_renewal_daysuntil,
            daysUntil
        ).replace("{{days}}", daysUntil.toString()).toText()
        dateTimestamp != null && type.isPrepaid() -> context
            .getString(R.string.usage_expiration_date)
            .replace(
                "{{date}}",
                DateTimeFormatUtil.formatDate(context, dateTimestamp)
            )
            .toText()
        dateTimestamp != null -> context
            .getString(R.string.usage_renewal_date)
            .replace(
                "{{date}}",
                DateTimeFormatUtil.formatDate(context, dateTimestamp)
            )
            .toText()
        else -> null
    }
}

/**
 * Data-jump usage always becomes a Limited item whose usage is the remaining amount, typed as
 * Remaining.
 */
fun DataJumpUsage.toListItemModel(
    context: Context,
    planType: UsagePlanType,
    index: Int,
    positionProvider: () -> ListPositions
): UsageDetailListItemModel.Limited {
    // The plural quantity comes from total.toInt(), which truncates: a total of 2.5 selects the
    // plural for 2. The {{data}} placeholder shows the full total with its unit.
    return UsageDetailListItemModel.Limited(
        planType = planType,
        ordinal = index,
        getListPositions = positionProvider,
        title = Text.fromStringRes(R.string.datajumpexperience_detail_title),
        usage = UsageAmount(
            remaining,
            unit,
            type = UsageAmountType.Remaining
        ),
        percentageLeft = percentageLeft,
        bottomText = context.resources
            .getQuantityString(
                R.plurals.datajumpexperience_detail_subtitle,
                total.toInt()
            )
            .replace("{{data}}", UsageAmount(total, unit).toString(context, withUnit = true))
            .toText()
    )
}
