/*
 * Lists the transports reported for the active network, with NONE when there is none.
 */
package co.selrania.base.login.util

enum class TransportType { CELLULAR, ETHERNET, WIFI, NONE }
