/*
 * Card brand names as compile-time String constants, not an enum, for comparing
 * PaymentAliasVo.cardBrand by value.
 */
package co.selrania.base.ocapi.billing.model

/**
 * 
 * Values: VISA,AMERICAN_EXPRESS,MASTERCARD,MAESTRO,BCMC,FORTIS_PAY_BUTTON,ING_HOMEPAY,BELFIUS_DIRECT_NET,KBC_ONLINE,CBC_ONLINE
 */
object PaymentAliasVoCardBrand {

  const val VISA = "VISA"

  /**
   * The stored text differs from the constant name in spacing and case, so matches must use the
   * value.
   */
  const val AMERICAN_EXPRESS = "American Express"

  const val MASTERCARD = "MasterCard"

  const val MAESTRO = "Maestro"

  const val BCMC = "BCMC"

  const val FORTIS_PAY_BUTTON = "Fortis Pay Button"

  const val ING_HOMEPAY = "ING HomePay"

  const val BELFIUS_DIRECT_NET = "Belfius Direct Net"

  const val KBC_ONLINE = "KBC Online"

  const val CBC_ONLINE = "CBC Online"
}
