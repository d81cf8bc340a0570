/*
 * Single shared IllegalStateException reporting a user with no authenticated, valid session.
 */
package co.selrania.base.data.models.customer

object NotAuthenticatedException : IllegalStateException(
    "User is not authenticated and does not have a valid session"
)
