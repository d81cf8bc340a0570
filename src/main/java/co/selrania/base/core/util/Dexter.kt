package co.selrania.base.core.util

import co.selrania.dexter.Dexter

import java.util.LinkedHashMap

import okhttp3.OkHttpClient

/**
 * Modifies the given [OkHttpClient.Builder] to monitor the network traffic:
 *
 * - Enables the networkmonitor plugin from Dexter
 * - Enables the networkmock plugin from Dexter
 */
fun OkHttpClient.Builder.monitorV1() {
    // Both plugins receive the same map, whose only entry is this builder under the key
    // okhttp3builder.
    val config = LinkedHashMap<String, Any>()
    config["okhttp3builder"] = this
    Dexter.configure("co.selrania.dexter.networkmonitor", config)
    Dexter.configure("co.selrania.dexter.networkmock", config)
}
