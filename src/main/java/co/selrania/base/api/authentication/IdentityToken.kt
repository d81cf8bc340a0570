/*
 * Identity claims exposed as properties; only the product identifier lookup suspends, and roles
 * arrive as a list of maps.
 */
package co.selrania.base.api.authentication

interface IdentityToken {
    val identityClaim: String?

    suspend fun getProductIdentifier(): String

    val email: String
    val customerNumber: String
    val familyName: String
    val givenName: String

    val rolesClaim: List<Map<String, Any>>
}
