package co.selrania.kotlin.retrokit

import co.selrania.base.util.asString as utilAsString

/**
 * A request value (query parameter or header) as text: a list is one value, its elements joined by
 * commas as co.selrania.base.util.asString joins them; anything else is its toString().
 */
fun Any.asString(): String = if (this is List<*>) utilAsString() else toString()

/** The same, called with the value as argument. */
@JvmName("asStringOf")
fun asString(value: Any): String = value.asString()
