/*
 * Singleton CustomerException with a fixed message about failing to create a location.
 */
package co.selrania.base.data.models.customer

object UnableToCreateLocationException : CustomerException(
    "Unable to create location error occurred during loading and detaching object"
)
