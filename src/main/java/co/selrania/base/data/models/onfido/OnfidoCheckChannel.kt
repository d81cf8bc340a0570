/*
 * Enumerates check channels, each paired with the string value it carries.
 */
package co.selrania.base.data.models.onfido

enum class OnfidoCheckChannel(val value: String) {
    ONLINE("Online"),

    GREY("GreyChannel")
}
