/*
 * Serializable data holder for one usage card: billing dates, rates, progress, notifications and
 * free or unlimited flags.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

/**
 * Every property except valueType has a default, so input may omit it; decoding input without
 * valueType fails.
 */
@Serializable
data class ConsultCard(
    val description: String = "",
    val free: Boolean = false,
    val labelkey: String? = null,
    val nextBillingDate: String = "",
    val notifications: List<String>? = null,
    val previousBillingDate: String? = null,
    val priority: Long = 0,
    val progressValue: ConsultProgress? = null,
    val rates: Rates? = null,
    val title: String = "",
    val type: String? = null,
    val unlimited: Boolean = false,
    val usage: String = "",
    val valueType: String,
)
