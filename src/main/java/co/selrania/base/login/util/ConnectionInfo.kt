/*
 * Holds the transport type reported for the currently active network.
 */
package co.selrania.base.login.util

data class ConnectionInfo(val transportType: TransportType)
