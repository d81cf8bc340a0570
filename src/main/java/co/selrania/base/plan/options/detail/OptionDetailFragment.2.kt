package co.selrania.base.plan.options.detail

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan

import co.selrania.base.R
import co.selrania.base.core.util.replaceAll
import co.selrania.base.data.models.migration.EligibleOption
import co.selrania.base.data.models.migration.EligibleOptionPrice
import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.product.EligibleOptionsType
import co.selrania.base.data.models.product.Price
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.plan.formatAsCurrencyWithFrequency
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.tag.TagModel

fun EligibleOptionsType.getBody(
    context: Context,
    remainingCredit: Price? = null
): Text? {
    // No body is shown without positive credit; a zero or negative amount counts the same as null.
    if (remainingCredit == null || remainingCredit.amount <= 0) return null
    return when (this) {
        EligibleOptionsType.Data -> R.string.options_overview_section_data_body
        else -> null
    }?.let { resId ->
        SpannedString(SpannableStringBuilder().apply {
            append(context.getText(resId))
            // The "{{value}}" placeholder in the string resource is replaced with the formatted
            // credit amount.
            replaceAll("{{value}}", remainingCredit.amount.formatAsCurrency())
        }).toText()
    }
}

fun EligibleOptionPrice?.toText(context: Context): Text {
    // A null price means the option is free, not that the price is unknown.
    if (this == null) return Text.fromStringRes(R.string.core_price_free)
    return if (amountDiscounted != null) {
        val discountedPricingText = SpannableStringBuilder().apply {
            // Captures the start index before appending, so the strikethrough covers only the
            // first currency text and not the space or second price.
            val cStart = count()
            append(formatAsCurrency(false))
            setSpan(StrikethroughSpan(), cStart, count(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            append(formatAsCurrencyWithFrequency(context, true))
        }
        SpannedString(discountedPricingText).toText()
    } else {
        formatAsCurrencyWithFrequency(context, false).toText()
    }
}

fun EligibleOption.getTag(context: Context): TagModel? {
    // Insufficient credit takes priority: such an option never shows the discount tag, even when
    // it has a discount.
    return when {
        status == EligibleOptionStatus.InsufficientCredit -> {
            TagModel(
                text = Text.fromStringRes(R.string.options_detail_option_tag_notenoughcredit),
                type = TagModel.Type.WARNING,
            )
        }
        price?.discountPercentage != null -> {
            TagModel(
                text = context
                    .getString(R.string.options_detail_option_tag_discount)
                    .replace("{{percentage}}", price!!.discountPercentage!!.toString())
                    .toText(),
                type = TagModel.Type.PROMO,
            )
        }
        else -> null
    }
}

fun EligibleOption.getComponentState(
    hasOptionManagePermission: Boolean,
    hasPendingChanges: Boolean
): IComponentModel.State {
    return when {
        // Any one of these conditions disables the component, so their order does not change the
        // result.
        hasOptionManagePermission.not() -> IComponentModel.State.DISABLED
        hasPendingChanges -> IComponentModel.State.DISABLED
        status == EligibleOptionStatus.InsufficientCredit -> IComponentModel.State.DISABLED
        else -> IComponentModel.State.ENABLED
    }
}
