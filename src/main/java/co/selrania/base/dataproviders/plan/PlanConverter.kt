/*
 * Converts a ProductDetail into a PlanCharacteristic. It gives null when a Call, Text or Data
 * detail has a unit outside its type's list, or when the detail has nothing to show. The rate and
 * the amount are built separately and then combined, and the eligible variant reuses this result.
 */
package co.selrania.base.dataproviders.plan


import co.selrania.base.data.models.product.UNIT_CALL
import co.selrania.base.data.models.product.UNIT_DATA
import co.selrania.base.data.models.product.UNIT_TEXT
import co.selrania.base.mybase.core.round
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.ProductDetail

const val VALUE_UNLIMITED = "unlimited"

fun PlanCharacteristic.Companion.from(detail: ProductDetail): PlanCharacteristic? {
    // Units are compared case-insensitively against each type's list, and details of other types
    // skip all three checks.
    if (detail.type == DetailType.Call &&
        UNIT_CALL.none { detail.unit.equals(it, ignoreCase = true) }
    ) {
        return null
    }

    if (detail.type == DetailType.Text &&
        UNIT_TEXT.none { detail.unit.equals(it, ignoreCase = true) }
    ) {
        return null
    }

    if (detail.type == DetailType.Data &&
        UNIT_DATA.none { detail.unit.equals(it, ignoreCase = true) }
    ) {
        return null
    }

    // The rate is kept only when its unit maps to an AmountUnit and its cost, rounded to four
    // decimals, is above zero, so a zero cost gives no rate.
    val rate = detail.rate?.let { rate ->
        AmountUnit.from(rate.unit)?.let { unit ->
            Rate(
                amount = rate.cost.safeToDouble().round(4),
                currency = rate.currency,
                per = unit
            )
        }.takeIf { it != null && it.amount > 0 }
    }

    // A Range amount with no bounds becomes null; if title and rate are also null, there is nothing
    // to show and the detail gives null.
    if (detail.title == null && rate == null && detail.value == null &&
        detail.minValue?.toIntOrNull() == null && detail.maxValue?.toIntOrNull() == null
    ) {
        return null
    }
    // The amount is dropped when it is a Range with no parseable bound, for example value null,
    // minValue "abc" and maxValue null. The earlier check then ensures that title or rate is set,
    // so require holds.
    return PlanCharacteristic(
        title = detail.title,
        amount = Amount(
            type = when {
                // "unlimited" wins in any letter case. Any other non-null value is Exact even if
                // exactValue fails to parse, and a missing value means Range.
                detail.value.equals(VALUE_UNLIMITED, ignoreCase = true) -> {
                    AmountType.Unlimited
                }

                detail.value != null -> {
                    AmountType.Exact
                }

                else -> AmountType.Range
            },
            minValue = detail.minValue?.toIntOrNull(),
            maxValue = detail.maxValue?.toIntOrNull(),
            exactValue = detail.value?.toIntOrNull(),
            unit = AmountUnit.from(detail.unit)
        ).takeUnless { it.type == AmountType.Range && it.minValue == null && it.maxValue == null },
        exceedingRate = rate
    )
}

/**
 * Gives null whenever the base conversion does; otherwise it copies those fields and adds the
 * detail's type.
 */
fun EligiblePlanCharacteristic.Companion.from(detail: ProductDetail): EligiblePlanCharacteristic? {
    return PlanCharacteristic.from(detail)?.let {
        EligiblePlanCharacteristic(
            title = it.title,
            amount = it.amount,
            exceedingRate = it.exceedingRate,
            type = detail.type
        )
    }
}
