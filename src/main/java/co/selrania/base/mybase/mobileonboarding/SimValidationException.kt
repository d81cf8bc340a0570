/*
 * A single shared exception for an iccid and msisdn pair that matches no product.
 */
package co.selrania.base.mybase.mobileonboarding

object SimValidationException : IllegalArgumentException(
    "Provided data not correct. No product found for specified iccid-msisdn pair."
)
