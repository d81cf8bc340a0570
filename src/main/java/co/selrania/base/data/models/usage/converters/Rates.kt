/*
 * Selects rates from a list by case-insensitive keywords in their type, then converts costs using
 * the rate unit, voice through toMinutes and data through toMB; asRates combines the first voice
 * and data matches into Rates.
 */
package co.selrania.base.data.models.usage.converters

import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.data.models.product.omapi.Rate
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.toMB
import co.selrania.base.data.models.toMinutes
import co.selrania.base.data.models.usage.Rates

/**
 * Each selector returns the first rate whose type contains any of its keywords, so one rate can
 * match several selectors and list order decides ties.
 */
internal fun List<Rate>.voiceRate(): Rate? = firstOrNull {
    it.type.contains("voice", ignoreCase = true) || it.type.contains("call", true)
}

internal fun List<Rate>.dataRate() = firstOrNull {
    it.type.contains("data", ignoreCase = true)
}

internal fun List<Rate>.textRate() = firstOrNull {
    it.type.contains("sms", ignoreCase = true) || it.type.contains(other = "text", ignoreCase = true)
}

internal const val TYPE_MMS = "MMS"

internal fun List<Rate>.mmsRate() = firstOrNull {
    it.type.contains(TYPE_MMS, true)
}

fun List<Rate>.asRates(): Rates {
    val voiceRate = voiceRate()
    val dataRate = dataRate()
    // A missing rate or a null conversion result becomes 0.0, so an absent rate and a zero-cost
    // rate look the same to callers.
    val minutes = voiceRate?.voiceRate() ?: 0.0
    val data = dataRate?.dataRate() ?: 0.0
    return Rates(
        data,
        minutes
    )
}

internal fun Rate.voiceRate(): Double? =
    this.cost.safeToDouble().toMinutes(unit)

internal fun Rate.dataRate(): Double? =
    this.cost.safeToDouble().toMB(unit)

internal fun Rate.textRate(): Double? =
    this.cost.safeToDouble() // the plain cost, not converted to a unit

fun Rate.asProductDetail(type: DetailType, weight: Int = 100): ProductDetail {
    return ProductDetail(title = null, minValue = null, value = null, maxValue = null, unit = unit, type = type, rate = this, weight = weight)
}
