package co.selrania.base.repositories.user.model

import co.selrania.base.api.oidc.model.System
import co.selrania.base.mybase.mobileonboarding.model.CustomerStatus
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.user.Permission
import co.selrania.base.mybase.user.Role
import co.selrania.base.mybase.user.UserFeatures
import co.selrania.base.data.models.customer.AddressVo
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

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
    val contractType: ContractType? = null,
    val customerType: CustomerType? = null,
    val customerStatus: CustomerStatus? = null,
    val isMaster: Boolean = false,
    val apiLanguage: Language? = null,
    val tariffPlanId: String? = null,
    /**
     * The app only supports Darwin, so no need to check system.
     */
    @Deprecated("The app only supports Darwin, so no need to check system.")
    val system: System? = null
) {
    /**
     * Never null once constructed: with both names null this is "", and with only firstName "Ann"
     * it is "Ann".
     */
    var fullName: String?
        private set

    /**
     * Built only from constructor values, so the role is fixed for the object's lifetime and
     * rebuilt on deserialization instead of being stored.
     */
    @Transient
    private val role: Role = calculateRole()

    init {
        // Always derived from first and last name, also after deserialization.
        fullName = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
    }

    /**
     * Every user gets exactly one of MASTER or CHILD; a null system, contractType or customerType
     * adds no feature.
     */
    private fun calculateRole(): Role {
        var userRole = Role()

        userRole = when (system) {
            System.DARWIN -> Role.combinationOf(userRole, UserFeatures.DARWIN)
            System.LEGACY -> Role.combinationOf(userRole, UserFeatures.LEGACY)
            else -> userRole
        }

        userRole = if (isMaster) {
            Role.combinationOf(userRole, UserFeatures.MASTER)
        } else {
            Role.combinationOf(userRole, UserFeatures.CHILD)
        }

        userRole = when(contractType) {
            ContractType.Prepaid -> Role.combinationOf(userRole, UserFeatures.PREPAID)
            ContractType.Postpaid -> Role.combinationOf(userRole, UserFeatures.POSTPAID)
            else -> userRole
        }

        userRole = when(customerType) {
            CustomerType.Business -> Role.combinationOf(userRole, UserFeatures.BUSINESS)
            CustomerType.Domestic -> Role.combinationOf(userRole, UserFeatures.RESIDENTIAL)
            else -> userRole
        }

        return userRole
    }

    fun hasPermission(permission: Permission): Boolean {
        val requiredRoles = permission.roles
        // A permission that lists no roles is open to every user.
        if (requiredRoles.isEmpty()) {
            return true
        }

        // Matching any one listed role is enough.
        return requiredRoles.any { requirement ->
            check(requirement)
        }
    }

    /**
     * Checks if the user has the required [permission], otherwise a [PermissionMissingException] is thrown.
     */
    fun hasPermissionOrThrow(permission: Permission) {
        if (!hasPermission(permission)) {
            throw PermissionMissingException(permission)
        }
    }

    /**
     * Checks if the user has all of the required permissions.
     */
    fun hasPermissions(vararg permissions: Permission): Boolean = permissions.all { permission ->
        hasPermission(permission)
    }

    /**
     * Checks if the user has all of the required permissions, otherwise a [PermissionMissingException] is thrown.
     */
    fun hasPermissionsOrThrow(vararg permissions: Permission) {
        // Stops at the first missing permission in argument order, so the exception names only
        // that one.
        permissions.forEach {
            if (!hasPermission(it)) {
                throw PermissionMissingException(it)
            }
        }
    }

    /**
     * Checks if the user has any of the required permissions, otherwise a [PermissionMissingException] is thrown with all permissions.
     */
    fun hasAnyPermissionOrThrow(vararg permissions: Permission) {
        // Called with no permissions, any() is false, so this always throws.
        val hasPermission = permissions.any {
            hasPermission(it)
        }

        if (!hasPermission) {
            throw PermissionMissingException(*permissions)
        }
    }

    /**
     * Checks if the user has all of the required permissions by iterating over the [permissions].
     */
    fun hasPermissions(permissions: List<Permission>): Boolean = permissions.all { permission ->
        hasPermission(permission)
    }

    /**
     * Checks if the user has all of the required permissions, otherwise a [PermissionMissingException] is thrown.
     */
    fun hasPermissionsOrThrow(permissions: List<Permission>) {
        permissions.forEach {
            if (!hasPermission(it)) {
                throw PermissionMissingException(it)
            }
        }
    }

    /**
     * Compares against the role built at construction; later changes to the fields it came from
     * are not possible because they are vals.
     */
    fun check(requirement: Role) = role.check(requirement)
}
