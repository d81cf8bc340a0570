package co.selrania.base.data.models.customer

data class Role(
    val value: Int = 0,
    val name: String? = null
) {

    // True when every flag bit of the requirement is set on this role
    infix fun check(requirement: Role) = (this.value.and(requirement.value)) == requirement.value

    companion object {
        /**
         * reduce throws UnsupportedOperationException when called with no flags. The result keeps
         * only the OR-ed bits and drops names, so 1 and 4 give 5.
         */
        fun combinationOf(vararg flags: Role): Role = flags.reduce { acc, item -> Role(acc.value or item.value) }
    }
}
