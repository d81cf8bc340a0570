/*
 * Exception for an Onfido JWT that is expired or invalid.
 */
package co.selrania.base.mybase.mobileonboarding

class OnfidoInvalidTokenException : RuntimeException("JWT token is expired or not valid")
