/*
 * Wraps a flow of MyBaseResult values together with a scope, so results can be pushed to a
 * callback, mapped, or unwrapped; collect passes straight to the wrapped flow.
 */
package co.selrania.base.core

import co.selrania.base.util.MyBaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MyBaseFlow<T>(
    private val flow: Flow<MyBaseResult<T>>,
    private val scope: CoroutineScope,
) : Flow<MyBaseResult<T>> {

    fun subscribe(emitter: (MyBaseResult<T>) -> Unit) {
        // Returns at once, and emitter runs in a coroutine launched in scope.
        scope.launch {
            collect {
                emitter(it)
            }
        }
    }

    fun <R : Any> map(transformation: (T) -> R): MyBaseFlow<R> {
        return this.flow.map { result ->
            if (result.isSuccess) {
                MyBaseResult.from(transformation(result.getOrNull()!!))
            } else {
                MyBaseResult.fromException(result.exception)
            }
        }.let { MyBaseFlow(it, this.scope) }
    }

    /**
     * A failed result ends the flow with its exception, which getOrNull turns into a single null.
     */
    fun unwrap(): Flow<T> = flow.map { it.getOrThrow() }

    override suspend fun collect(collector: FlowCollector<MyBaseResult<T>>) {
        flow.collect(collector)
    }
}
