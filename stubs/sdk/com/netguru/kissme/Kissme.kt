// Stand-in for the kissme secure key-value storage (com.netguru.kissme), which no registry serves.
// Only the members the app calls. Values are kept per storage name for the life of the process, so
// every Kissme built over the same name reads back what another one stored.
package com.netguru.kissme

import java.util.concurrent.ConcurrentHashMap

class Kissme(private val name: String) {

    private val values: MutableMap<String, String>
        get() = stores.getOrPut(name) { ConcurrentHashMap() }

    fun getString(key: String, defaultValue: String?): String? = values[key] ?: defaultValue

    fun putString(key: String, value: String) {
        values[key] = value
    }

    fun remove(key: String) {
        values.remove(key)
    }

    fun clear() = values.clear()

    private companion object {
        // Memory only: values end with the process, whereas kissme keeps them encrypted on disk.
        val stores = ConcurrentHashMap<String, MutableMap<String, String>>()
    }
}
