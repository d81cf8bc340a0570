/*
 * Card brands with the brand text sent on payment; from matches that exact text case-sensitively
 * (MasterCard, not MASTERCARD) and throws Exception for null or unknown values.
 */
package co.selrania.base.mybase.payments

enum class PaymentMethod (val value: String) {
	BCMC ("BCMC"),
	VISA ("VISA"),
	MASTERCARD ("MasterCard"),
	ALIAS ("ALIAS");

	companion object {
	  @Throws(Exception::class)
	  fun from(value: String?): PaymentMethod {
		when (value) {
		  MASTERCARD.value -> return MASTERCARD
		  BCMC.value -> return BCMC
		  VISA.value -> return VISA
		  ALIAS.value -> return ALIAS
		}
		throw Exception("Invalid PaymentMethod: $value")
	  }

	}
}
