/*
 * Bundles item, completion and error callbacks into one value-compared subscriber.
 */
package co.selrania.kotlin.rx

data class FlowableSubscriber<T>(internal val onNext: (T) -> Unit,
                      internal val onComplete: () -> Unit,
                      internal val onError: (Throwable) -> Unit)
