package co.selrania.base.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * Helper functions to use Kotlin's Flow with MyBaseResult values.
 */

// Special sentinel value to indicate that the flow is empty
private const val NULL = "123!@#substitute-for-null-value%&*456"

suspend fun <T> Flow<T>.last(): T {
    // Start from a sentinel so that a flow that emits null still counts as non-empty.
    var substitute: Any? = NULL

    // Iterate through the given flow, assigning each element to substitute until the last element is found
    this.collect { value ->
        substitute = value
    }

    // If Flow is empty, throw NoSuchElementException
    if (substitute === NULL) {
        throw NoSuchElementException("Expected at least one element")
    }

    @Suppress("UNCHECKED_CAST")
    return substitute as T
}

fun <T> MyBaseFlow<T>.getOrNull(): Flow<T?> = flow<T?> {
    emitAll(this@getOrNull.unwrap())
}.catch {
    emit(null)
}

/**
 * Null means an empty flow, a failure, or a first value that was itself null.
 */
suspend fun <T> MyBaseFlow<T>.firstOrNull(): T? = getOrNull().firstOrNull()
