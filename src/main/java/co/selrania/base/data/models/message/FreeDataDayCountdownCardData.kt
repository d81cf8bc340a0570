/*
 * Card payload that carries only one Long value, freeDataDayStart, and is serializable through the
 * CardData hierarchy.
 */
package co.selrania.base.data.models.message

import kotlinx.serialization.Serializable

@Serializable
data class FreeDataDayCountdownCardData(val freeDataDayStart: Long) : CardData()
