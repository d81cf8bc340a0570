/*
 * Holds serializable data and voice rates, each defaulting to 0.0.
 */
package co.selrania.base.mybase.consult.model

import kotlinx.serialization.Serializable

@Serializable
data class Rates(
    val dataRate: Double = 0.0,
    val voiceRate: Double = 0.0,
)
