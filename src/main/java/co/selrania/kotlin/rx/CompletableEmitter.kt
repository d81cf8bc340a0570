/*
 * Wraps a Completable so the block given to Completable.create can signal completion or an error
 * and can check whether it was disposed.
 */
package co.selrania.kotlin.rx

class CompletableEmitter internal constructor(internal val maybe: Completable) {

    fun onComplete() {
        maybe.dispatchOnComplete()
    }

    fun onError(value: Throwable) {
        maybe.dispatchOnError(value)
    }

    fun isDisposed(): Boolean = maybe.disposed
}
