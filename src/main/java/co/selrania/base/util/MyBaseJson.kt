/*
 * Keeps one lenient Json instance and exposes it both as a property and, under the JVM name
 * myBaseJson, as a function, so every caller gets the same object.
 */
package co.selrania.base.util

import kotlinx.serialization.json.Json

private val myBaseJson = Json { ignoreUnknownKeys = true }

/**
 * The app's one Json configuration, shared by the API clients and the stores: payloads may carry
 * keys that the models don't name.
 */
val Json.Default.myBase: Json
    get() = myBaseJson

/** The same instance as [myBase], for the callers that ask for it as a function. */
@JvmName("myBaseJson")
fun Json.Default.getMyBase(): Json = myBase
