/*
 * Wraps a flow of MyBaseResult values together with a coroutine scope. Callers can collect the
 * results directly, subscribe with a callback launched in that scope, transform successful values,
 * or unwrap results into plain values. Plain flows are wrapped through mapToMyBaseResult, so an
 * upstream exception arrives as one final failed result.
 */
package co.selrania.base.core.flow

import co.selrania.base.util.MyBaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.catch


class MyBaseFlow<T>(private val flow: Flow<MyBaseResult<T>>, private val scope: CoroutineScope) : Flow<MyBaseResult<T>> {

    fun subscribe(emitter: (MyBaseResult<T>) -> Unit) {
        // Returns at once; the callback runs for each result inside a coroutine launched in the
        // stored scope.
        scope.launch { collect { emitter(it) } }
    }

    fun <R : Any> map(transformation: (T) -> R): MyBaseFlow<R> {
        // Failures skip the transformation and keep their exception.
        val newFlow = flow.map { if (it.isSuccess) MyBaseResult.from(transformation(it.getOrNull()!!)) else MyBaseResult.fromException(it.exception) }
        return newFlow.toMyBaseFlow(scope)
    }

    fun unwrap(): Flow<T> =
        flow.map { it.getOrThrow() }

    override suspend fun collect(collector: FlowCollector<MyBaseResult<T>>) =
        flow.collect(collector)
}


/**
 * Wraps every value in a MyBaseResult and turns an upstream exception into a failed MyBaseResult
 */
@Suppress("EXPERIMENTAL_API_USAGE")
fun <T : Any> Flow<T>.mapToMyBaseResult(): Flow<MyBaseResult<T>> =
  map { MyBaseResult.from(it) }.catch { emit(MyBaseResult.fromException<T>(it)) }

fun <T> Flow<MyBaseResult<T>>.toMyBaseFlow(scope: CoroutineScope): MyBaseFlow<T> =
  MyBaseFlow(this, scope)

/**
 * Converts a Flow to a MyBaseFlow, wrapping values in MyBaseResult
 */
@Suppress("EXPERIMENTAL_API_USAGE")
fun <T : Any> Flow<T>.toMyBaseResultFlow(scope: CoroutineScope): MyBaseFlow<T> {
  return mapToMyBaseResult().toMyBaseFlow(scope)
}
