/*
 * Two order kinds with a lenient string parser.
 */
package co.selrania.base.data.models.mobile

enum class OrderType {
    NewNumber,
    PortIn;

    companion object {
        /**
         * Any text other than "Port-In", matched ignoring letter case, yields NewNumber, so
         * parsing never throws.
         */
        fun from(value: String): OrderType {
            return when {
                value.equals("Port-In", true) -> OrderType.PortIn
                value.equals("Another", true) -> OrderType.NewNumber
                else -> NewNumber
            }
        }
    }
}
