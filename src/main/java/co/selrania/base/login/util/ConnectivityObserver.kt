/*
 * Tracks which transport the active network uses and publishes it as LiveData for a Context that
 * is also a LifecycleOwner. It listens for network callbacks only between the owner's ON_START and
 * ON_STOP events. Construction, start and every callback all lead to updateConnectionInfo, which
 * reads the active network's capabilities, maps them to a TransportType and posts a
 * ConnectionInfo.
 */
package co.selrania.base.login.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

class ConnectivityObserver<T>(context: T): ConnectivityManager.NetworkCallback(), LifecycleEventObserver
        where T: Context, T : LifecycleOwner {

    private val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A request with several transports matches a network that has any one of them.
    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .build()

    private val _connectionInfo = MutableLiveData<ConnectionInfo>()
    // ConnectionInfo is a data class, so equal consecutive values are dropped here; two WIFI posts
    // in a row produce one emission.
    val connectionInfo: LiveData<ConnectionInfo> = _connectionInfo.distinctUntilChanged()

    init {
        // If the owner is already started, adding the observer delivers ON_START at once, which
        // registers the callback.
        context.lifecycle.addObserver(this)
        updateConnectionInfo()
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        ServiceProvider.get(LoggingService::class.java).log(TAG, "onAvailable")
        updateConnectionInfo()
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        ServiceProvider.get(LoggingService::class.java).log(TAG, "onCapabilitiesChanged")
        updateConnectionInfo()
    }

    override fun onLost(network: Network) {
        super.onLost(network)

        ServiceProvider.get(LoggingService::class.java).log(TAG, "onLost")
        // The refresh runs 50 ms later through a Handler bound to the current thread's Looper,
        // rather than inside the callback.
        Handler().postDelayed({updateConnectionInfo()}, 50)
    }

    private fun updateConnectionInfo() {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // The checks run in this order, so a network with both cellular and Wi-Fi counts as
        // CELLULAR; null capabilities or other transports give NONE.
        val active = when {
            capabilities == null -> TransportType.NONE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> TransportType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> TransportType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> TransportType.ETHERNET
            else -> TransportType.NONE
        }
        ServiceProvider.get(LoggingService::class.java).log(TAG, "updateConnectionInfo active:$active")
        // postValue hands the value to the main thread, so this can run on the callback thread.
        _connectionInfo.postValue(ConnectionInfo(active))
    }

    private fun start() {
        updateConnectionInfo()

        ServiceProvider.get(LoggingService::class.java).log(TAG, "start - registerNetworkCallback")
        // The same callback object is registered each time, so every start must be followed by
        // stop before the next one, which the ON_START/ON_STOP pairing provides.
        connectivityManager.registerNetworkCallback(networkRequest, this)
    }

    private fun stop() {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "stop - unregisterNetworkCallback")
        connectivityManager.unregisterNetworkCallback(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                start()
            }
            Lifecycle.Event.ON_STOP -> {
                stop()
            }
            else -> {
            }
        }
    }

    companion object {
        private const val TAG = "ConnectivityObserver"
    }
}
