/*
 * Wraps a StateFlow with a coroutine scope, so callers can get its values through a callback
 * launched in that scope or read them as a plain Flow.
 */
package co.selrania.base.core.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Suppress("EXPERIMENTAL_API_USAGE")
class MyBaseStateFlow<T>(
  private val flow: StateFlow<T>,
  private val scope: CoroutineScope
) : StateFlow<T> by flow {
  fun subscribe(emitter: (T) -> Unit) {
    // Each call starts another collector, and because StateFlow collection never completes, it
    // runs until the scope is cancelled.
    scope.launch {
      collect { emitter(it) }
    }
  }

  fun unwrap(): Flow<T> = flow.map { it }
}

fun <T> StateFlow<T>.toMyBaseStateFlow(scope: CoroutineScope): MyBaseStateFlow<T> = MyBaseStateFlow(this, scope)
