/*
 * A role is a bitmask; check passes when every bit of the requirement is set, so a zero
 * requirement always passes.
 */
package co.selrania.base.mybase.user

data class Role(val value: Int = 0, val name: String? = null) {

    fun check(requirement: Role): Boolean {
        return (value and requirement.value) == requirement.value
    }

    companion object {
        /**
         * Merged roles carry no name.
         */
        fun combinationOf(vararg flags: Role): Role {
            return when (flags.isEmpty()) {
                true -> throw UnsupportedOperationException("Empty array can't be reduced.")
                false -> flags.reduce { left, right -> Role(left.value or right.value) }
            }
        }
    }
}
