package co.selrania.base.mybase.mobileonboarding.model

enum class OrderType {
    NewNumber,
    PortIn;

    companion object {
        // Case-insensitive match; any unrecognised value counts as a new number
        fun from(value: String): OrderType {
            return when {
                value.equals("Port-In", ignoreCase = true) -> PortIn
                // An explicit "Another" match gives the same result as the fallback below.
                value.equals("Another", ignoreCase = true) -> NewNumber
                else -> NewNumber
            }
        }
    }
}
