/*
 * Suspends the calling coroutine until a Single delivers its value or error, and returns either
 * outcome wrapped in MyBaseResult instead of throwing.
 */
package co.selrania.kotlin.rx

import co.selrania.base.util.MyBaseResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun <T : Any> Single<T>.suspendingGet(): MyBaseResult<T> = suspendCancellableCoroutine {
    this.subscribe(
        { response -> it.resume(MyBaseResult.from(response)) },
        { error -> it.resume(MyBaseResult.fromException(error)) }
    )
}
