/*
 * Holds at most one success value or error for one subscriber. A result dispatched before
 * subscribe is cached and replayed by subscribe, while one dispatched afterwards goes straight to
 * the stored subscriber. Delivery on either path sets disposed, after which dispatches and
 * subscribes do nothing.
 */
package co.selrania.kotlin.rx

class Single<I : Any> {

    private var subscriber: SingleSubscriber<I>? = null
    private var error: Throwable? = null
    /**
     * Cached success value; subscribe checks it before error, so if both were dispatched with no
     * subscriber, only the value is delivered.
     */
    private var undispatchedData: I? = null
    /**
     * Mapper from onErrorReturn; when set, errors reach onSuccess with its result instead of
     * onError.
     */
    private var onError: ((Throwable) -> I)? = null
    internal var disposed: Boolean = false

    companion object {
        fun <T : Any> just(value: T): Single<T> {
            val single = Single<T>()
            single.dispatchOnSuccess(value)
            return single
        }

        fun <T : Any> error(error: Throwable): Single<T> {
            val single = Single<T>()
            single.dispatchOnError(error)
            return single
        }

        fun <T : Any> create(block: (SingleEmitter<T>) -> Unit): Single<T> {
            val single = Single<T>()
            block(SingleEmitter(single))
            return single
        }
    }

    fun subscribe(onSuccess: ((I) -> Unit)?, onError: ((Throwable) -> Unit)? = null) {
        val safeOnSuccess = onSuccess ?: {}
        val safeOnError = onError ?: {}
        subscribe(SingleSubscriber(onSuccess = safeOnSuccess, onError = safeOnError))
    }

    /**
     * Stores the subscriber even when already disposed; a later call replaces it but receives
     * nothing once a result was delivered.
     */
    fun subscribe(subscriber: SingleSubscriber<I>) {
        this.subscriber = subscriber

        if (disposed.not()) {
            undispatchedData?.let { undispatchedData ->
                subscriber.onSuccess(undispatchedData)
                disposed = true
            } ?: error?.let { error ->
                onError?.let {
                    // If the mapper throws an Exception, the subscriber gets that exception
                    // instead of the original error.
                    try {
                        subscriber.onSuccess(onError!!(error))
                    } catch (e: Exception) {
                        subscriber.onError(e)
                    }
                } ?: subscriber.onError(error)
                disposed = true
            }

        }
    }

    fun dispose() {
        disposed = true
    }

    internal fun dispatchOnSuccess(value: I) {
        if (disposed) return

        undispatchedData = value
        subscriber?.let {
            it.onSuccess(value)
            disposed = true
        }
    }

    internal fun dispatchOnError(value: Throwable) {
        if (disposed) return

        error = value
        subscriber?.let {
            onError?.let {
                try {
                    subscriber?.onSuccess!!(onError!!(value))
                } catch (e: Exception) {
                    subscriber?.onError!!.invoke(e)
                }
            } ?: subscriber?.onError!!.invoke(value)
            disposed = true
        }
    }

    /**
     * Mutates and returns this Single, so it also maps an error cached earlier:
     * error(e).onErrorReturnItem(x) delivers x to onSuccess.
     */
    fun onErrorReturn(block: (Throwable) -> I): Single<I> {
        onError = block
        return this
    }

    fun onErrorReturnItem(item: I) = onErrorReturn { item }

    /**
     * Subscribes at once, taking this Single's only subscriber slot; success becomes completion
     * and errors pass through.
     */
    fun ignoreElement(): Completable {
        val completable = Completable()
        subscribe(onSuccess = {
            completable.dispatchOnComplete()
        }, onError = { error ->
            completable.dispatchOnError(error)
        })
        return completable
    }

    /**
     * The block's return value is discarded; the Completable completes after it runs.
     */
    fun flatMapCompletable(block: (I) -> I): Completable {
        val completable = Completable()
        subscribe(onSuccess = {
            block(it)
            completable.dispatchOnComplete()
        }, onError = { error ->
            completable.dispatchOnError(error)
        })
        return completable
    }

}
