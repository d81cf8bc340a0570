/*
 * Price types keyed by the charge label text they are read from.
 */
package co.selrania.base.data.models.product

import kotlin.text.equals

enum class PriceType(val value: String) {
	Recurrent("Recurrent Charge"),
	OneTime("Non Recurrent Charge");

	companion object {
		/**
		 * Case-insensitive label match; null or unknown text gives null.
		 */
		fun from(value: String?): PriceType? = values().firstOrNull { it.value.equals(value, true) }
	}
}
