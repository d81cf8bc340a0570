/*
 * Check channels, each mapped to the string held in value.
 */
package co.selrania.base.ocapi.onfido.model

enum class OnfidoCheckChannel(val value: String) {
  ONLINE("Online"),
  GREY("GreyChannel"),
}
