/*
 * Bundles success, completion and error callbacks into one value-compared subscriber for a Maybe.
 */
package co.selrania.kotlin.rx

data class MaybeSubscriber<T>(internal val onSuccess: (T) -> Unit,
                              internal val onComplete: () -> Unit,
                              internal val onError: (Throwable) -> Unit)
