package co.selrania.base.data.models.customer

import co.selrania.base.api.oidc.model.System
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * User information.
 *
 * @property accountNumber customer number of the user.
 * @property activationDate the date the account was activated.
 * @property emailAddress the email address of the customer.
 * @property phoneNumber the phone number of the customer.
 * @property contactPhoneNumber the contact phone number of the customer.
 * @property firstName the first name of the customer.
 * @property lastName the last name of the customer.
 * @property address the address of the customer.
 * @property billingAddress the billing address of the customer.
 * @property companyName the company name of the customer, if available.
 * @property enterpriseNumber the enterprise number of the customer, if available.
 * @property legalForm the legal form of the customer, if available.
 * @property contractType the contract type of the customer.
 * @property customerType the type of the customer.
 * @property customerStatus the current status of the customer.
 * @property isMaster whether this user is the master user.
 * @property apiLanguage the language of the customer.
 * @property tariffPlanId the currently active tariff plan of the customer.
 * @property role role of this user
 */
@Serializable
data class UserInfo(
    val accountNumber: String,
    val activationDate: String? = null,
    val emailAddress: String? = null,
    val phoneNumber: String,
    val contactPhoneNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val address: AddressVo? = null,
    val billingAddress: AddressVo? = null,
    val companyName: String? = null,
    val enterpriseNumber: String? = null,
    val legalForm: String? = null,
    val contractType: ContractType? = null,
    val customerType: CustomerType? = null,
    val customerStatus: CustomerStatus? = null,
    val isMaster: Boolean = false,
    val apiLanguage: Language? = null,
    val tariffPlanId: String? = null,
    @Deprecated("The app only supports Darwin, so no need to check system.")
    val system: System? = null,
) {
    /**
     * First and last name of the user, recomputed on construction and deserialization.
     */
    @Required
    var fullName: String? = null
        /**
         * Only the init block writes this. Required makes fullName mandatory in decoded input.
         */
        private set

    /**
     * Transient keeps role out of the serialized form. Its initializer runs after the constructor
     * properties are set, so role follows system, isMaster, contractType and customerType, and it
     * is rebuilt when an instance is decoded.
     */
    @Transient // Dynamic
    private val role = calculateRole()

    init {
        // Never null after this. For example, firstName "Ann" with lastName null gives "Ann", and
        // both null give an empty string.
        fullName = "${firstName ?: ""} ${lastName ?: ""}".trim()
    }

    private fun calculateRole(): Role {
        // Each step adds at most one feature. Only the master/child step always adds one, so every
        // role carries either MASTER or CHILD.
        var role = Role()
        // A null system adds no feature, and neither does a null contractType or customerType
        // below.
        role = when (system) {
            System.DARWIN -> Role.combinationOf(role, UserFeatures.DARWIN)
            System.LEGACY -> Role.combinationOf(role, UserFeatures.LEGACY)
            else -> role
        }
        role = when (isMaster) {
            true -> Role.combinationOf(role, UserFeatures.MASTER)
            else -> Role.combinationOf(role, UserFeatures.CHILD)
        }
        role = when (contractType) {
            ContractType.Prepaid -> Role.combinationOf(role, UserFeatures.PREPAID)
            ContractType.Postpaid -> Role.combinationOf(role, UserFeatures.POSTPAID)
            else -> role
        }
        role = when (customerType) {
            CustomerType.Business -> Role.combinationOf(role, UserFeatures.BUSINESS)
            CustomerType.Domestic -> Role.combinationOf(role, UserFeatures.RESIDENTIAL)
            else -> role
        }
        return role
    }

    /**
     * Checks if this user has the permission.
     */
    fun hasPermission(permission: Permission): Boolean =
        permission.roles.isEmpty() || permission.roles.any { requiredRole -> check(requiredRole) }

    /**
     * Checks if this user has the permission and throws a [PermissionMissingException] if not.
     */
    fun hasPermissionOrThrow(permission: Permission) {
        // hasPermission grants any permission whose roles list is empty, and otherwise needs only
        // one matching role.
        if (!hasPermission(permission)) throw PermissionMissingException(permission)
    }

    /**
     * Checks if this user has the permissions.
     */
    fun hasPermissions(vararg permissions: Permission): Boolean = permissions.all(::hasPermission)

    /**
     * Checks if this user has the permissions and throws a [PermissionMissingException] if not.
     */
    fun hasPermissionsOrThrow(vararg permissions: Permission) {
        // Stops at the first missing permission, so the exception names only that one. An empty
        // vararg never throws.
        permissions.forEach(::hasPermissionOrThrow)
    }

    /**
     * Checks if this user has any of the permissions and throws a [PermissionMissingException] if not.
     */
    fun hasAnyPermissionOrThrow(vararg permissions: Permission) {
        // With no permissions passed, none() is true, so this always throws.
        if (permissions.none(::hasPermission)) {
            throw PermissionMissingException(*permissions)
        }
    }

    /**
     * Checks if this user has the permissions.
     */
    fun hasPermissions(permissions: List<Permission>): Boolean = permissions.all(::hasPermission)

    /**
     * Checks if this user has the permissions and throws a [PermissionMissingException] if not.
     */
    fun hasPermissionsOrThrow(permissions: List<Permission>) {
        // Like the vararg overload, this stops at the first missing permission, and an empty list
        // never throws.
        permissions.forEach(::hasPermissionOrThrow)
    }

    /**
     * Check the requirement against the active [Role] of this customer
     *
     * @param requirement The permission to check
     * @return true if the customer is Permitted
     */
    fun check(requirement: Role) = role.check(requirement)
}
