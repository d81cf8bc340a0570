/*
 * Picks rates out of a list by matching keywords in their type, ignoring case, and turns each
 * rate's cost string into a number in a common unit.
 */
package co.selrania.base.mybase.consult.model.converters


import co.selrania.base.mybase.consult.model.Rates
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.mybase.core.toMB
import co.selrania.base.mybase.core.toMinutes
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.migration.ProductDetail
import co.selrania.base.data.models.product.omapi.Rate

const val TYPE_MMS = "MMS"

/**
 * A missing voice or data rate becomes 0.0; Rates takes data first, then voice.
 */
fun List<Rate>.asRates(): Rates {
    val voice = voiceRate()?.voiceRate()
    val data = dataRate()?.dataRate()
    return Rates(data ?: 0.0, voice ?: 0.0)
}

fun List<Rate>.voiceRate(): Rate? {
    // The first match wins, and a rate whose type is null never matches.
    return firstOrNull { it.type?.contains("voice", true) == true || it.type?.contains("call", true) == true }

}

fun List<Rate>.dataRate(): Rate? {
    return firstOrNull { it.type?.contains("data", true) == true }
}

fun List<Rate>.textRate(): Rate? {
    return firstOrNull { it.type?.contains("sms", true) == true || it.type?.contains("text", true) == true }
}

fun List<Rate>.mmsRate(): Rate? {
    return firstOrNull { it.type?.contains(TYPE_MMS, true) == true }
}

fun Rate.voiceRate(): Double? {
    // Comma decimals parse and bad text gives 0.0; e.g. cost "1,5" with unit "SEC" gives 0.025
    // minutes.
    return cost.safeToDouble().toMinutes(unit)
}

fun Rate.dataRate(): Double? {
    // E.g. cost "2" with unit "GB" gives 2048.0 MB.
    return cost.safeToDouble().toMB(unit)
}

fun Rate.textRate(): Double? {
    return cost.safeToDouble().toDouble()
}

fun Rate.asProductDetail(type: DetailType): ProductDetail {
    return ProductDetail(type = type, inclusion = this, unit = this.unit)
}
