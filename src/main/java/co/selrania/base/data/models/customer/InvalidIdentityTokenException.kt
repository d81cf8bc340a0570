/*
 * Single shared RuntimeException, not a CustomerException, reporting that no identity could be
 * read from an IdentityToken.
 */
package co.selrania.base.data.models.customer

object InvalidIdentityTokenException : RuntimeException(
    "Unable to retrieve the identity from the IdentityToken"
)
