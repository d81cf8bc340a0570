/*
 * Lists the two onboarding flows with their string values; from looks up a value and throws on
 * unknown input.
 */
package co.selrania.base.mobileonboarding

enum class MOFlowType(val value: String) {
    Online(value = "online"),
    GreyChannel(value = "greychannel");

    val isOnline get() = this == Online
    val isGreyChannel get() = this == GreyChannel

    companion object {
        fun from(value: String) = values().first { it.value == value }

        fun default() = Online
    }
}
