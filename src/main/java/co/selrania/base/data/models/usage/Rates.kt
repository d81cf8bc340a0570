/*
 * Holds serializable data and voice rates, each defaulting to zero when absent from input.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

@Serializable
data class Rates(
  val dataRate: Double = 0.0,
  val voiceRate: Double = 0.0
)
