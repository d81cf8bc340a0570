package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Provided data not correct. No product found for specified iccid-msisdn pair.
 */
object SimValidationException : SimException("Provided data not correct. No product found for specified iccid-msisdn pair.")
