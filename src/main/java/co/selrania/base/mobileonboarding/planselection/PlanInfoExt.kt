/*
 * Turns plan info and plan characteristics into display text for plan selection. getPriceString
 * builds an annotated price line that shows any discount and VAT note. getPlanName prefers the
 * plan's data allowance over its name. getBody describes the charge for usage beyond the
 * allowance. Each helper falls back to the plan name or to null when a field it needs is missing.
 */
package co.selrania.base.mobileonboarding.planselection

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import co.selrania.base.R
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.product.AmountType
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.plan.formatAsMonthlyCurrency
import co.selrania.base.ui.core.appendStrikeThrough

/**
 * Composable because it reads LocalContext and a string resource. With a discount the order is:
 * struck-through full price, a space, the discounted monthly price, then the duration label if one
 * is present.
 */
@Composable
fun MobileOnboardingEligiblePlanInfo.getPriceString(): AnnotatedString {
    return buildAnnotatedString {
        val disc = price.discount
        if (disc != null) {
            appendStrikeThrough(price.price.formatAsCurrency())
            append(" ")
            append(disc.price.formatAsMonthlyCurrency(LocalContext.current, true))
            if (disc.durationLabel != null) {
                append(" ")
                append(disc.durationLabel!!)
            }
        } else {
            append(price.price.formatAsMonthlyCurrency(LocalContext.current, true))
        }
        // The VAT suffix is added after either branch, so discounted and regular prices both get
        // it.
        if (price.exclVat) {
            append(" (${stringResource(R.string.core_price_exclvat)})")
        }
    }
}

/**
 * The promo amount wins over the regular amount. With no Data characteristic, or neither amount,
 * the plan name is used. An exactValue of 10 and a unit named X gives "10 X".
 */
fun MobileOnboardingEligiblePlanInfo.getPlanName(): String {
    val data =
        characteristics.firstOrNull { it.type == DetailType.Data } ?: return name
    val amount = data.amountPromo ?: data.amount ?: return name
    return "${amount.exactValue} ${amount.unit?.name}"
}

/**
 * Returns null for unlimited allowances and when the rate, its unit text or its four-decimal price
 * is missing. With no amount the result is "cost / unit". Otherwise it is the resource template
 * with {{cost}} and {{unit}} replaced.
 */
fun EligiblePlanCharacteristic.getBody(context: Context): String? {
    if (amount?.type == AmountType.Unlimited) return null
    val rate = exceedingRate ?: return null
    val unit = rate.unit?.toString(context) ?: return null
    val cost = rate.formatAsCurrency(4) ?: return null
    return if (amount == null) {
        "$cost / $unit"
    } else {
        context.getString(R.string.plan_characteristic_exceedingusage)
            .replace("{{cost}}", cost)
            .replace("{{unit}}", unit)
    }
}
