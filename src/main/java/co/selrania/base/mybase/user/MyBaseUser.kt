/*
 * Holds a user's language and a single combined role bitmask, starting at zero, and answers
 * permission checks against it.
 */
package co.selrania.base.mybase.user

@Deprecated("", ReplaceWith("UserInfo"))
class MyBaseUser {

    var role: Role = Role()
        private set

    /**
     * Replaces the role with the OR of all given roles, e.g. PREPAID and MASTER give 5; an empty
     * call throws.
     */
    fun setRoles(vararg roles: Role) {
        when (roles.isEmpty()) {
            true -> throw UnsupportedOperationException("Empty array can't be reduced.")
            false -> role = roles.reduce { left, right -> Role(left.value or right.value) }
        }
    }

    fun setRoles(roles: List<Role>) {
        setRoles(*roles.toTypedArray())
    }

    fun hasPermission(permission: Permission): Boolean {
        // A permission that involves no roles is granted to everyone.
        if (permission.roles.isEmpty()) return true

        for (role in permission.roles) {
            if (this.role.check(role)) {
                return true
            }
        }

        return false
    }

    var language: Language = Language.EN
}
