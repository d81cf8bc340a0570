/*
 * Holds a customer's first name, last name and email; each is nullable and defaults to null.
 */
package co.selrania.base.data.models.customer

data class PersonalInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null
)
