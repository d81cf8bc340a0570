/*
 * Bundles a completion callback and an error callback into one value-compared subscriber.
 */
package co.selrania.kotlin.rx

data class CompletableSubscriber(internal val onComplete: () -> Unit,
                                 internal val onError: (Throwable) -> Unit)
