/*
 * Single shared CustomerException whose message covers both an invalid email and the 80-character
 * limit.
 */
package co.selrania.base.data.models.customer

object InvalidEmailException : CustomerException(
    "Email Id is invalid or exceeds the limit of 80 characters"
)
