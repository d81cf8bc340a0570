/*
 * Three customer match levels, each with a lowercase string, parsed leniently and falling back to
 * None.
 */
package co.selrania.base.mybase.mobileonboarding.model

enum class CustomerMatchType(val value: String) {
    Soft("soft"),
    Hard("hard"),
    None("none");

    companion object {
        /**
         * The match ignores case, so "HARD" gives Hard. A null or unrecognised string gives None.
         */
        fun from(value: String?): CustomerMatchType {
            return CustomerMatchType.entries.find { customerMatchType ->
                value.equals(customerMatchType.value, true)
            } ?: None

        }
    }
}
