/*
 * Reads once, without a callback, which transport the default network uses, and maps the
 * platform's capability flags onto TransportType.
 */
package co.selrania.base.core.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import co.selrania.base.login.util.TransportType

object NetworkUtil {

    /**
     * The transport of the default network, read once; cellular wins over Wi-Fi as in
     * ConnectivityObserver.
     */
    fun getTransportType(context: Context): TransportType {
        // If the cast fails, or no capabilities come back, the result below is NONE.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        // The first match wins: a network with both cellular and Wi-Fi gives CELLULAR, and one
        // with only other transports gives NONE.
        return when {
            capabilities == null -> TransportType.NONE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> TransportType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> TransportType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> TransportType.ETHERNET
            else -> TransportType.NONE
        }
    }
}
