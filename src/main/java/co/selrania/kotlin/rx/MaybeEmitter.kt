/*
 * Lets producer code push a value, completion or error into its Maybe and poll disposal.
 */
package co.selrania.kotlin.rx

class MaybeEmitter<T : Any>(internal val maybe: Maybe<T>) {

    fun onSuccess(value: T) = maybe.dispatchOnSuccess(value)

    fun onComplete() = maybe.dispatchOnComplete()

    fun onError(value: Throwable) = maybe.dispatchOnError(value)

    fun isDisposed() = maybe.disposed

}
