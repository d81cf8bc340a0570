/*
 * Implements a one-shot reactive source that ends in a value, an empty completion or an error, and
 * converts it into Single and Flowable. Each instance keeps at most one subscriber. Signals raised
 * before a subscriber arrives are cached in fields and replayed by subscribe. Once a signal
 * reaches a subscriber the instance marks itself disposed, and later dispatches are dropped. The
 * operators subscribe to the source at once and push its signals into a new downstream instance
 * through the internal dispatch methods, so chains are wired eagerly and each stage caches until
 * its own subscriber appears.
 */
package co.selrania.kotlin.rx

import java.util.NoSuchElementException

class Maybe<I : Any> {

    /**
     * Only one subscriber is held, so a second subscribe call replaces the first.
     */
    private var subscriber: MaybeSubscriber<I>? = null
    /**
     * Holds an emitted value until subscribe replays it; it is kept even after delivery.
     */
    private var undispatchedData: I? = null
    private var error: Throwable? = null
    private var completed = false
    /**
     * The dispatch methods check this flag first and return without doing anything once it is
     * true.
     */
    internal var disposed = false

    fun subscribe(
        onSuccess: ((I) -> Unit)?,
        onComplete: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        // Missing callbacks become no-op lambdas, so the subscriber always has three non-null
        // handlers.
        this.subscribe(MaybeSubscriber(
            onSuccess ?: { },
            onComplete ?: { },
            onError ?: { }
        ))
    }

    fun subscribe(subscriber: MaybeSubscriber<I>) {
        this.subscriber = subscriber
        if(!disposed) {
            // The let block returns Unit, not null, so the elvis branch replaying a cached error
            // runs only when no value was cached.
            undispatchedData?.let { data ->
                subscriber.onSuccess(data)
                disposed = true
            } ?: error?.let { error ->
                subscriber.onError(error)
                disposed = true
            }

            // This check sits outside the elvis chain and does not test disposed again, so a
            // cached completion is replayed even after a value or error above.
            if (completed) {
                subscriber.onComplete()
                disposed = true
            }
        }
    }

    /**
     * Afterwards dispatches are ignored, and subscribe still stores its subscriber but replays
     * nothing.
     */
    fun dispose() {
        disposed = true
    }

    /**
     * For Maybe.just(3).map { it * 2 }, the replay calls onSuccess(3) at once, and
     * returnObservable caches 6 until it gets a subscriber.
     */
    fun <O: Any> map(block: (I) -> O): Maybe<O> {
        val returnObservable = Maybe<O>()
        this.subscribe(
            onSuccess = {returnObservable.dispatchOnSuccess(value = block(it))},
            onError = {returnObservable.dispatchOnError(it)},
            onComplete = {returnObservable.dispatchOnComplete()}
        )
        return returnObservable
    }

    /**
     * Only a success subscribes to the inner Maybe; an outer completion or error goes straight to
     * the result.
     */
    fun <O: Any> flatMap(block: (I) -> Maybe<O>): Maybe<O> {
        val flattenedMaybe = Maybe<O>()
        this.subscribe(
            onSuccess = {
                block(it).subscribe(
                    onSuccess = {flattenedMaybe.dispatchOnSuccess(it)},
                    onComplete = {flattenedMaybe.dispatchOnComplete()},
                    onError = {flattenedMaybe.dispatchOnError(it)}
                )
            },
            onComplete = { flattenedMaybe.dispatchOnComplete() },
            onError = {flattenedMaybe.dispatchOnError(it) }
        )
        return flattenedMaybe
    }

    fun <O: Any> flatMapFlowable(block: (I) -> Flowable<O>): Flowable<O> {
        val flattenedFlowable = Flowable<O>()
        this.subscribe(
            onSuccess = {
                block(it).subscribe(
                    onNext = {flattenedFlowable.dispatchOnNext(it)},
                    onComplete = {flattenedFlowable.dispatchOnComplete()},
                    onError = {flattenedFlowable.dispatchOnError(it)}
                )
            },
            onComplete = { flattenedFlowable.dispatchOnComplete() },
            onError = { flattenedFlowable.dispatchOnError(it) }
        )
        return flattenedFlowable
    }

    /**
     * The inner Single is subscribed with success and error only, and an empty outer completion
     * becomes a NoSuchElementException error.
     */
    fun <O: Any> flatMapSingle(block: (I) -> Single<O>): Single<O> {
        val flattenedSingle = Single<O>()
        this.subscribe(
            onSuccess = {
                block(it).subscribe(
                    onSuccess = {flattenedSingle.dispatchOnSuccess(it)},
                    onError = {flattenedSingle.dispatchOnError(it)}
                )
            },
            onComplete = { flattenedSingle.dispatchOnError(NoSuchElementException()) },
            onError = { flattenedSingle.dispatchOnError(it) }
        )
        return flattenedSingle
    }

    fun toSingle(): Single<I> {
        val returnSingle = Single<I>()
        this.subscribe(
            onSuccess = {
                returnSingle.dispatchOnSuccess(it)
            },
            onError = {
                returnSingle.dispatchOnError(it)
            },
            onComplete = {
                returnSingle.dispatchOnError(NoSuchElementException())
            }
        )
        return returnSingle
    }

    /**
     * Empty completion turns into a success carrying defaultValue rather than an error.
     */
    fun toSingle(defaultValue: I): Single<I> {
        val returnSingle = Single<I>()
        this.subscribe(
            onSuccess = {
                returnSingle.dispatchOnSuccess(it)
            },
            onError = {
                returnSingle.dispatchOnError(it)
            },
            onComplete = {
                returnSingle.dispatchOnSuccess(defaultValue)
            }
        )
        return returnSingle
    }

    internal fun dispatchOnSuccess (value: I) {
        if (this.disposed) {
            return
        }
        this.undispatchedData = value
        this.subscriber?.let {
            it.onSuccess(value)
            disposed = true
        }
    }

    internal fun dispatchOnComplete () {
        if (this.disposed) {
            return
        }
        this.completed = true
        this.subscriber?.let {
            it.onComplete()
            disposed = true
        }
    }

    internal fun dispatchOnError(value: Throwable) {
        if  (this.disposed) {
            return
        }
        this.error = value
        this.subscriber?.let {
            it.onError(value)
            disposed = true
        }
    }

    companion object {
        /**
         * A null value yields an empty Maybe that completes; otherwise the value is cached for the
         * first subscriber.
         */
        fun <T: Any> just(value: T?):Maybe<T> {
            val return_maybe = Maybe<T>()
            value?.let {
                return_maybe.dispatchOnSuccess(value = it)
            } ?: run {
                return_maybe.dispatchOnComplete()
            }
            return return_maybe
        }

        fun <T: Any> error(error: Throwable) :Maybe<T> {
            val error_maybe = Maybe<T>()
            error_maybe.dispatchOnError(error)
            return error_maybe
        }

        /**
         * The block runs synchronously before returning, so anything it emits is cached rather
         * than delivered.
         */
        fun <T: Any> create(block: (MaybeEmitter<T>) -> Unit): Maybe<T> {
            val returnedMaybe = Maybe<T>()
            block(MaybeEmitter(returnedMaybe))
            return returnedMaybe
        }
    }
}
