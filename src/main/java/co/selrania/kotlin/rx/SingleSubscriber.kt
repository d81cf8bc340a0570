/*
 * Success and error callbacks that Single invokes once with its result.
 */
package co.selrania.kotlin.rx

open class SingleSubscriber<T>(internal val onSuccess: (T) -> Unit,
                               internal val onError: (Throwable) -> Unit)
