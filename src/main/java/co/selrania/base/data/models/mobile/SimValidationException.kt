/*
 * Single shared SIM error reporting that no product matches the given ICCID-MSISDN pair.
 */
package co.selrania.base.data.models.mobile

object SimValidationException : co.selrania.base.data.models.mobile.SimException("Provided data not correct. No product found for specified iccid-msisdn pair.")
