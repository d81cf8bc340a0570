/*
 * Holds fixed onboarding values: a voucher start amount, a default contact number and age limits.
 */
package co.selrania.base.mobileonboarding

object MOConstants {

    const val VOUCHER_STARTAMOUNT = 15F

    const val DEFAULT_CONTACT_PHONENUMBER = "0000000000"

    const val MINIMUM_AGE_PREPAID = 12
    const val MINIMUM_AGE_POSTPAID = 18
    const val MAXIMUM_AGE = 110
}
