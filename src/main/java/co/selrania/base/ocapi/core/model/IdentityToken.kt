package co.selrania.base.ocapi.core.model

/**
 * An identity token
 * Identity tokens are used to describe who is accessing the API
 */
interface IdentityToken {
    /**
     * The users given name
     */
    val givenName: String

    /**
     * The users family name
     */
    val familyName: String

    /**
     * The users email
     */
    val email: String

    /**
     * The users customer number
     */
    val customerNumber: String

    /**
     * The users roles
     */
    val rolesClaim: List<Map<String, Any>>?

    /**
     * An opaque string identifying the client or customer.
     */
    val identityClaim: String?

    /**
     * The product identifier
     */
    suspend fun getProductIdentifier(): String?
}
