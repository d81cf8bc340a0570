/*
 * Helpers that read the last value of a flow, or the first value of a MyBaseFlow, returning null
 * or throwing on failure.
 */
package co.selrania.base.core.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

suspend fun <T> Flow<T>.last(): T {
    var lastValue: T = NULL as T
    collect { lastValue = it }
    // Identity check against the sentinel, so an empty flow throws.
    if (lastValue === NULL) {
        throw NoSuchElementException("Expected at least one element")
    }
    return lastValue
}

/**
 * A failure ends the flow with one null emission.
 */
fun <T> MyBaseFlow<T>.getOrNull(): Flow<T?> =
    flow<T?> {
        emitAll(unwrap())
    }.catch { emit(null) }

suspend fun <T> MyBaseFlow<T>.firstOrNull(): T? = getOrNull().firstOrNull()

suspend fun <T> MyBaseFlow<T>.firstOrThrow(): T = unwrap().first()

// Sentinel telling "nothing collected" apart from a collected null value
private const val NULL = "123!@#substitute-for-null-value%&*456"
