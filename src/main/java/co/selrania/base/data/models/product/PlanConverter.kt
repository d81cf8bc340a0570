/*
 * Converts a product detail into a plan characteristic, or into the eligible variant that also
 * keeps the detail's type and weight. Call, text and data details are rejected unless their unit
 * is in the allowed list. Otherwise the conversion builds an optional exceeding rate and an
 * optional amount, and returns null when the detail has no title, amount or rate.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.data.models.round
import co.selrania.base.data.models.safeToDouble

const val VALUE_UNLIMITED = "unlimited"

fun PlanCharacteristic.Companion.from(detail: ProductDetail): PlanCharacteristic? {
    val allowed = when (detail.type) {
        // Unit matching ignores case, and a null unit matches nothing; other detail types skip the
        // check.
        DetailType.Call -> UNIT_CALL.any { detail.unit.equals(it, true) }
        DetailType.Text -> UNIT_TEXT.any { detail.unit.equals(it, true) }
        DetailType.Data -> UNIT_DATA.any { detail.unit.equals(it, true) }
        else -> true
    }
    if (!allowed) return null

    // A rate is kept only when its unit is recognized and its cost, rounded to four decimals, is
    // above zero.
    val rate = detail.rate?.let {
        val unit = AmountUnit.from(it.unit)
        unit?.let { unit -> Rate(
            amount = safeToDouble(it.cost).round(4),
        currencyCode = it.currency,
        unit = unit
        )
    }
    }?.takeIf { it.amount > 0.0 }

    val initialAmount = Amount(
        type = if (detail.value.equals(VALUE_UNLIMITED, true)) {
            AmountType.Unlimited
        } else
            if (detail.value != null) AmountType.Exact else AmountType.Range,
        minValue = detail.minValue?.toIntOrNull(),
        maxValue = detail.maxValue?.toIntOrNull(),
        exactValue = detail.value?.toIntOrNull(),
        unit = AmountUnit.from(detail.unit)
    )

    // A range with neither bound parsed says nothing, so the amount is dropped.
    val amount = if (initialAmount.type == AmountType.Range && initialAmount.minValue == null && initialAmount.maxValue == null) {
        null
    } else {
        initialAmount
    }
    // With no title, amount or rate there is nothing to show, and the constructor would refuse it.
    if (detail.title == null && amount == null && rate == null) return null

    return PlanCharacteristic(
        title = detail.title,
        amount = amount,
        exceedingRate = rate,
    )
}

fun EligiblePlanCharacteristic.Companion.from(detail: ProductDetail): EligiblePlanCharacteristic? {
    // Any detail rejected by the base conversion gives null here too.
    val characteristic = PlanCharacteristic.from(detail)
    return characteristic?.let {
        EligiblePlanCharacteristic(
            title = it.title,
            amount = it.amount,
            exceedingRate = it.exceedingRate,
            type = detail.type,
            weight = detail.weight
        )
    }
}
