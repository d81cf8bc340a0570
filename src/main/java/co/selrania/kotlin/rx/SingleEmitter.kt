/*
 * Lets Single.create's block push a value or error and poll disposal.
 */
package co.selrania.kotlin.rx

class SingleEmitter<T : Any>(internal val single: Single<T>) {

    fun onSuccess(value: T) = single.dispatchOnSuccess(value)

    fun onError(value: Throwable) = single.dispatchOnError(value)

    fun isDisposed() = single.disposed

}
