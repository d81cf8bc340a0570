/*
 * Carries usage progress figures as Doubles for kotlinx serialization.
 */
package co.selrania.base.mybase.consult.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to 0.0, so fields missing from decoded input read as zero.
 */
@Serializable
data class ConsultProgress(
    val extra: Double = 0.0,
    val extraRemaining: Double = 0.0,
    val extraUsed: Double = 0.0,
    val percentage: Double = 0.0,
    val remaining: Double = 0.0,
    val start: Double = 0.0,
    val totalPercentage: Double = 0.0,
    val used: Double = 0.0,
)
