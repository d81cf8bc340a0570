/*
 * Shared singleton IllegalStateException signalling that no valid user session exists.
 */
package co.selrania.base.repositories.user.model

object NotAuthenticatedException : IllegalStateException("User is not authenticated and does not have a valid session")
