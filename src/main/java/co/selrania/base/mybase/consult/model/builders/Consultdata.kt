/*
 * Turns a mobile usage response and its plan into the screen's UsageData. createUsageData looks up
 * a product for each usage option and builds item lists for the included, carry-over and total
 * sections. It picks a package label and converts the date strings to milliseconds. The
 * asConsultItem and asConsultItems extensions below do the per-item mapping. Each one turns a
 * value object into a UsageItem with a UsageProgress and a UsageType, so every section comes out
 * as four lists: monetary, data, text and calls.
 */
package co.selrania.base.mybase.consult.model.builders


import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.date.DateTime
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageItems
import co.selrania.base.mybase.consult.model.UsageOption
import co.selrania.base.mybase.consult.model.UsageProgress
import co.selrania.base.mybase.consult.model.UsageType
import co.selrania.base.mybase.consult.model.converters.voiceRate
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.mybase.core.safeToDoubleOrNull
import co.selrania.base.data.models.mobile.CarryOverUsageVo
import co.selrania.base.data.models.mobile.IncludedUsageVo
import co.selrania.base.data.models.mobile.MobileUsageVo
import co.selrania.base.data.models.mobile.TotalUsageVo
import co.selrania.base.data.models.mobile.UsagePercentageVo
import co.selrania.base.data.models.mobile.UsageVo
import co.selrania.base.omapi.model.Product

/**
 * Suspends once for each option that has a spec URL, because each product lookup is awaited in
 * turn before the next option is mapped.
 */
suspend fun createUsageData(container: ServiceContainer, usage: MobileUsageVo, plan: Product): UsageData {
    val voiceRateCost = plan.rates?.voiceRate()?.cost
    // True only when the voice rate cost parses to exactly zero. A plan with no rates, no voice
    // rate or no cost gives null, and null == 0.0 is false.
    val isUnlimitedPlan = voiceRateCost?.safeToDoubleOrNull() == 0.0

    // An option whose product lookup gives null, or that has no spec URL, is dropped. A null
    // options list becomes an empty list when the result is built.
    val usageOptions = usage.options?.mapNotNull { option ->
        val specUrl = option.specurl
        val optionProduct = if (specUrl !== null) {
            container.suspendGetProduct(specUrl)
        } else null

        // Inside each category, items that asConsultItem rejects (no name, or no progress) are
        // skipped. A missing category becomes an empty list.
        val monetary = option.monetary?.mapNotNull { it.asConsultItem(UsageType.Monetary) } ?: emptyList()
        val data = option.data?.mapNotNull { it.asConsultItem(UsageType.Data) } ?: emptyList()
        val messages = option.text?.mapNotNull { it.asConsultItem(UsageType.Text) } ?: emptyList()
        val calls = option.voice?.mapNotNull { it.asConsultItem(UsageType.Calls) } ?: emptyList()
        val usageItems = UsageItems(monetary, data, messages, calls)

        if (optionProduct != null)
            UsageOption(
                optionProduct,
                usageItems,
            )
        else null
    }

    // Out-of-bundle usage is priced from its used units, and unparsable units fall back to 0.0.
    // With no outOfBundle block the value stays null.
    val includedMonetary = usage.outOfBundle?.run {
        Price(
            usedUnits.safeToDouble(0.0),
            unitType,
            PriceType.OneTime
        )
    }

    // Included usage is always present, while the carry-over and total sections stay null when the
    // response lacks them.
    val included = usage.included.asConsultItems()
    val carryOver = usage.carryOver?.asConsultItems()
    val total = usage.total?.asConsultItems()

    // The branches run in order, so a zero-cost voice plan is labelled unlimited even if it also
    // has included monetary items. An empty monetary list counts as absent.
    val packageType = if (isUnlimitedPlan) {
        "BASED_ON_YOU_UNLIMITED"
    } else if (usage.included.monetary?.isNotEmpty() == true) {
        "BASED_ON_YOU"
    } else {
        "STANDARD"
    }
    // The next billing date is used when present, otherwise the validity end. Both are parsed
    // without fractional seconds, unlike lastUpdated below, which expects milliseconds.
    val dateStart = (usage.nextBillingDate ?: usage.validUntil)?.let {
        DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ssXXX")
    }
    val updatedAt = DateTime.parseUTCDateToMillisOrNull(
        usage.lastUpdated,
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    )
    // Credit is priced from its remaining units, not its used units.
    val additionalUsage = usage.credit?.run {
        Price(
            remainingUnits.safeToDouble(),
            unitType,
            PriceType.OneTime
        )
    }

    return UsageData(
        plan,
        dateStart,
        updatedAt,
        packageType,
        includedMonetary,
        included,
        carryOver,
        total,
        usageOptions ?: emptyList(),
        additionalUsage
    )
}

/**
 * Returns null when the item has no name or when UsageProgress.with rejects it, which happens for
 * an unknown unit type or a missing used percentage.
 */
fun UsageVo.asConsultItem(type: UsageType): UsageItem? {
    val progress = UsageProgress.with(usageVo = this)
    if (name == null || progress == null) return null

    val dateFinish = validity?.let {
        DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ssXXX")
    }

    return UsageItem(
        name,
        null,
        progress,
        type,
        dateFinish
    )
}

/**
 * Always builds an item. A missing used percentage becomes 0.0. The unit type must resolve to an
 * AmountUnit; the total mapping below checks this with takeIf before calling.
 */
fun UsagePercentageVo.asConsultItem(type: UsageType): UsageItem {
    val amountUnit = AmountUnit.from(unitType)
    val progress = UsageProgress(
        percentage = usedPercentage ?: 0.0,
        start = startUnits.safeToDouble(),
        used = usedUnits.safeToDouble(),
        remaining = remainingUnits.safeToDouble(),
        amountUnit = amountUnit!!,
        unit = unitType
    ).let { if (it.amountUnit == AmountUnit.Seconds) it.trySecondsToMinute() else it }

    return UsageItem(
        "",
        null,
        progress,
        type
    )
}

/**
 * Categories map independently, so a missing voice list still yields empty calls while the other
 * lists fill.
 */
fun IncludedUsageVo.asConsultItems(): UsageItems {
    val monetary = monetary?.mapNotNull { it.asConsultItem(UsageType.Monetary) } ?: emptyList()
    val data = data?.mapNotNull { it.asConsultItem(UsageType.Data) } ?: emptyList()
    val messages = text?.mapNotNull { it.asConsultItem(UsageType.Text) } ?: emptyList()
    val calls = voice?.mapNotNull { it.asConsultItem(UsageType.Calls) } ?: emptyList()

    return UsageItems(monetary, data, messages, calls)
}

fun CarryOverUsageVo.asConsultItems(): UsageItems {
    val monetary = monetary?.mapNotNull { it.asConsultItem(UsageType.Monetary) } ?: emptyList()
    val data = data?.mapNotNull { it.asConsultItem(UsageType.Data) } ?: emptyList()
    val messages = text?.mapNotNull { it.asConsultItem(UsageType.Text) } ?: emptyList()
    val calls = voice?.mapNotNull { it.asConsultItem(UsageType.Calls) } ?: emptyList()

    return UsageItems(monetary, data, messages, calls)
}

/**
 * Each total category holds one value rather than a list, so each resulting list has zero or one
 * item. A category is skipped when its unit type does not resolve.
 */
fun TotalUsageVo.asConsultItems(): UsageItems {
    val monetaryItem = listOfNotNull(monetary?.takeIf { AmountUnit.from(it.unitType) != null }?.asConsultItem(UsageType.Monetary))
    val dataItem = listOfNotNull(data?.takeIf { AmountUnit.from(it.unitType) != null }?.asConsultItem(UsageType.Data))
    val textItem = listOfNotNull(text?.takeIf { AmountUnit.from(it.unitType) != null }?.asConsultItem(UsageType.Text))
    val callsItem = listOfNotNull(voice?.takeIf { AmountUnit.from(it.unitType) != null }?.asConsultItem(UsageType.Calls))
    return UsageItems(monetaryItem, dataItem, textItem, callsItem)
}
