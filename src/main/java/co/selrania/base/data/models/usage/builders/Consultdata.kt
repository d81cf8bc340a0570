/*
 * Turns a mobile usage response and the subscribed plan into the UsageData model used for
 * consumption display. createUsageData looks up each add-on option's product through the product
 * config data source. It then converts included, carry-over, total and option usage with the
 * asConsultItem and asConsultItems extensions, which share the same Monetary, Data, Text and Calls
 * mapping. UsageVo entries lacking a used percentage, a known unit or a name are dropped rather
 * than stopping the build. Option products are fetched one after another inside mapNotNull, so the
 * function must run in a coroutine and waits on each lookup in turn.
 */
package co.selrania.base.data.models.usage.builders

import co.selrania.base.data.datasources.ProductConfigApiDataSource
import co.selrania.base.data.models.mobile.CarryOverUsageVo
import co.selrania.base.data.models.mobile.IncludedUsageVo
import co.selrania.base.data.models.mobile.MobileUsageVo
import co.selrania.base.data.models.mobile.TotalUsageVo
import co.selrania.base.data.models.mobile.UsagePercentageVo
import co.selrania.base.data.models.mobile.UsageVo
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.safeToDoubleOrNull
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageItems
import co.selrania.base.data.models.usage.UsageOption
import co.selrania.base.data.models.usage.UsageProgress
import co.selrania.base.data.models.usage.UsageType
import co.selrania.base.data.models.usage.converters.voiceRate
import co.selrania.base.util.DateTime

suspend fun createUsageData(
    productConfigApiDataSource: ProductConfigApiDataSource,
    usage: MobileUsageVo,
    plan: Product
): UsageData {
    val rate = plan.rates?.voiceRate()
    // Unlimited only when the voice rate's cost parses to exactly 0.0; a missing rate, a missing
    // cost or an unparseable cost all leave it false.
    val isUnlimited = rate?.cost?.safeToDoubleOrNull() == 0.0

    val options = usage.options?.mapNotNull {
        // Options without a specurl get no product; otherwise the lookup suspends, one request per
        // option, in list order.
        val product = it.specurl?.let { url -> productConfigApiDataSource.suspendGetProduct(url) }
        val newOptions = UsageItems(
            monetary = it.monetary.orEmpty().mapNotNull { it.asConsultItem(UsageType.Monetary) },
            data = it.data.orEmpty().mapNotNull { it.asConsultItem(UsageType.Data) },
            text = it.text.orEmpty().mapNotNull { it.asConsultItem(UsageType.Text) },
            voice = it.voice.orEmpty().mapNotNull { it.asConsultItem(UsageType.Calls) }
        )
        // An option whose product is missing is dropped even though its usage was already
        // converted; a null options list stays null until orEmpty at the return.
        return@mapNotNull product?.let { UsageOption(it, newOptions) }
    }

    val nextPrice = usage.outOfBundle?.let {
        // Out-of-bundle spend becomes a one-time price whose amount is usedUnits, falling back to
        // 0.0 when it cannot be parsed, and whose currency is unitType.
        Price(it.usedUnits.safeToDouble(0.0), it.unitType, PriceType.OneTime)
    }

    val included =
        usage.included.asConsultItems()
    val carryOver =
        usage.carryOver?.asConsultItems()
    val total =
        usage.total?.asConsultItems()

    // Unlimited wins over everything else. Otherwise, with a paid voice rate, an included bucket
    // holding one monetary item yields BASED_ON_YOU, while a null or empty monetary list yields
    // STANDARD.
    val usageType = if (isUnlimited) {
        "BASED_ON_YOU_UNLIMITED"
    } else {
        if (usage.included.monetary.isNullOrEmpty()) "STANDARD" else "BASED_ON_YOU"
    }

    val billingDate =
        (usage.nextBillingDate ?: usage.validUntil)?.let {
            DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ssXXX")
        }

    // Taken from lastUpdated and parsed with millisecond precision, unlike the billing date above.
    val validUntilDate =
        DateTime.parseUTCDateToMillisOrNull(usage.lastUpdated, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

    val lastCreditBalance = usage.credit?.let { credit ->
        Price(
            amount = credit.remainingUnits.safeToDouble(),
            currencyCode = credit.unitType,
            type = PriceType.OneTime
        )
    }

    // Arguments are positional, so their order has to follow the UsageData constructor.
    return UsageData(
        plan,
        billingDate,
        validUntilDate,
        usageType,
        nextPrice,
        included,
        carryOver,
        total,
        options.orEmpty(),
        lastCreditBalance
    )
}

/**
 * Returns null when UsageProgress.with gives null (no used percentage or unknown unit) or when
 * name is null; the inner returns leave the whole function. The VO's name fills the first
 * constructor argument and the item's name stays null; validity, if present, becomes the expiry in
 * millis.
 */
fun UsageVo.asConsultItem(type: UsageType): UsageItem? {
    return UsageProgress.with(this)?.let { usageProgress ->
        return UsageItem(
            name ?: return null,
            name = null,
            progress = usageProgress,
            type = type,
            expiryDate = validity?.let { DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ssXXX") }
        )
    }
}

/**
 * Unlike the UsageVo variant, this builds an item without a null result: the id is empty, a
 * missing usedPercentage becomes 0.0, and second-based amounts are converted to minutes.
 */
fun UsagePercentageVo.asConsultItem(type: UsageType): UsageItem {
    return UsageItem(
        id = "",
        name = null,
        progress = UsageProgress(
            start = startUnits.safeToDouble(),
            used = usedUnits.safeToDouble(),
            remaining = remainingUnits.safeToDouble(),
            percentage = usedPercentage ?: 0.0,
            amountUnit = AmountUnit.from(unitType)!!,
            unit = unitType
        ).let {
            if (it.amountUnit == AmountUnit.Seconds) {
                it.trySecondsToMinute()
            } else it
        },
        type = type
    )
}

/**
 * Each included list may be null and is treated as empty; entries for which asConsultItem returns
 * null are left out.
 */
fun IncludedUsageVo.asConsultItems(): UsageItems {
    return UsageItems(
        monetary = monetary.orEmpty().mapNotNull { it.asConsultItem(UsageType.Monetary) },
        data = data.orEmpty().mapNotNull { it.asConsultItem(UsageType.Data) },
        text = text.orEmpty().mapNotNull { it.asConsultItem(UsageType.Text) },
        voice = voice.orEmpty().mapNotNull { it.asConsultItem(UsageType.Calls) }
    )
}

/**
 * Same mapping as for included usage, applied to the carry-over buckets.
 */
fun CarryOverUsageVo.asConsultItems(): UsageItems {
    return UsageItems(
        monetary = monetary.orEmpty().mapNotNull { it.asConsultItem(UsageType.Monetary) },
        data = data.orEmpty().mapNotNull { it.asConsultItem(UsageType.Data) },
        text = text.orEmpty().mapNotNull { it.asConsultItem(UsageType.Text) },
        voice = voice.orEmpty().mapNotNull { it.asConsultItem(UsageType.Calls) }
    )
}

/**
 * Totals hold at most one entry per category, so each resulting list has zero or one item.
 */
fun TotalUsageVo.asConsultItems(): UsageItems {
    return UsageItems(
        monetary = listOfNotNull(monetary?.asConsultItem(UsageType.Monetary)),
        data = listOfNotNull(data?.asConsultItem(UsageType.Data)),
        text = listOfNotNull(text?.asConsultItem(UsageType.Text)),
        voice = listOfNotNull(voice?.asConsultItem(UsageType.Calls))
    )
}
