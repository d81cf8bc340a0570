package co.selrania.base.core.flow

import co.selrania.base.util.MyBaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Wraps every value in a MyBaseResult and turns an upstream exception into a failed MyBaseResult
 */
@Suppress("EXPERIMENTAL_API_USAGE")
fun <T> Flow<T>.mapToMyBaseResult(): Flow<MyBaseResult<T>> =
  map { MyBaseResult.from(it) }.catch { emit(MyBaseResult.fromException<T>(it)) }

/**
 * Adds no catch, so exceptions thrown by this flow are not turned into failed results.
 */
fun <T> Flow<MyBaseResult<T>>.toMyBaseFlow(scope: CoroutineScope): MyBaseFlow<T> =
  MyBaseFlow(this, scope)

/**
 * Converts a Flow to a MyBaseFlow, wrapping values in MyBaseResult
 */
@Suppress("EXPERIMENTAL_API_USAGE")
fun <T> Flow<T>.toMyBaseResultFlow(scope: CoroutineScope): MyBaseFlow<T> {
  // An upstream exception yields one failed result, after which the flow completes.
  return mapToMyBaseResult().toMyBaseFlow(scope)
}
