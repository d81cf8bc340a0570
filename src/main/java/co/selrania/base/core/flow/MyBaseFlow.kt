package co.selrania.base.core.flow

import co.selrania.base.util.MyBaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class MyBaseFlow<T>(private val flow: Flow<MyBaseResult<T>>, private val scope: CoroutineScope) : Flow<MyBaseResult<T>> {

    /**
     * Returns at once; collection runs in scope until it is cancelled, and the emitter also
     * receives failed results.
     */
    fun subscribe(emitter: (MyBaseResult<T>) -> Unit) {
        scope.launch { collect { emitter(it) } }
    }

    fun <R> map(transformation: (T) -> R): MyBaseFlow<R> {
        // Failed results skip transformation and carry their original exception forward.
        val newFlow = flow.map { if (it.isSuccess) MyBaseResult.from(transformation(it.getOrNull()!!)) else MyBaseResult.fromException(it.exception) }
        return newFlow.toMyBaseFlow(scope)
    }

    /**
     * The first failed result throws here and stops collection.
     */
    fun unwrap(): Flow<T> =
        flow.map { it.getOrThrow() }

    override suspend fun collect(collector: FlowCollector<MyBaseResult<T>>) =
        flow.collect(collector)
}
