/*
 * Models a one-shot asynchronous result that ends in either completion or an error, with no value.
 * An outcome dispatched before anyone subscribes is stored and replayed when subscribe is called.
 * An outcome dispatched after subscription is delivered at once. Only one subscriber is held, and
 * each subscribe call replaces it. Once an outcome reaches a subscriber, or dispose is called,
 * further dispatches are ignored. The andThen overloads chain a follow-up source that is
 * subscribed only after this one completes.
 */
package co.selrania.kotlin.rx

// A Completable is basically a Single<Unit> but with only onComplete/onError
class Completable {
    private var completed = false
    /**
     * Internal so that CompletableEmitter.isDisposed can read it; it is set once an outcome is
     * delivered or dispose is called.
     */
    internal var disposed = false
    private var error: Throwable? = null

    private var subscriber: CompletableSubscriber? = null

    fun subscribe(onComplete: (() -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        subscribe(CompletableSubscriber(onComplete ?: {}, onError ?: {}))
    }

    /**
     * If the outcome has already arrived, it is replayed here, with completed checked before
     * error; otherwise the subscriber waits for a later dispatch.
     */
    fun subscribe(subscriber: CompletableSubscriber) {
        this.subscriber = subscriber

        if (!disposed) {
            when {
                completed -> {
                    subscriber.onComplete.invoke()
                    disposed = true
                }
                error != null -> {
                    subscriber.onError(error!!)
                    disposed = true
                }
            }
        }
    }

    fun dispose() {
        disposed = true
    }

    /**
     * Subscribes to this Completable immediately; then is subscribed only after completion, and
     * errors from either step are forwarded to the returned Flowable.
     */
    fun <O : Any> andThen(then: Flowable<O>): Flowable<O> =
        Flowable<O>().also { combined ->
            subscribe(
                onComplete = {
                    then.subscribe(
                        onNext = { combined.dispatchOnNext(it) },
                        onComplete = { combined.dispatchOnComplete() },
                        onError = { combined.dispatchOnError(it) },
                    )
                },
                onError = { combined.dispatchOnError(it) }
            )
        }

    fun <O : Any> andThen(then: Maybe<O>): Maybe<O> =
        Maybe<O>().also { combined ->
            subscribe(
                onComplete = {
                    then.subscribe(
                        onSuccess = { combined.dispatchOnSuccess(it) },
                        onComplete = { combined.dispatchOnComplete() },
                        onError = { combined.dispatchOnError(it) }
                    )
                },
                onError = { combined.dispatchOnError(it) }
            )
        }

    fun <O : Any> andThen(then: Single<O>): Single<O> =
        Single<O>().also { combined ->
            subscribe(
                onComplete = {
                    then.subscribe(
                        onSuccess = { combined.dispatchOnSuccess(it) },
                        onError = { combined.dispatchOnError(it) }
                    )
                },
                onError = { combined.dispatchOnError(it) }
            )
        }

    fun andThen(then: Completable): Completable =
        Completable().also { combined ->
            subscribe(
                onComplete = {
                    then.subscribe(
                        onComplete = { combined.dispatchOnComplete() },
                        onError = { combined.dispatchOnError(it) }
                    )
                },
                onError = { combined.dispatchOnError(it) }
            )
        }

    /**
     * Records completion even when there is no subscriber yet, so that subscribe can replay it;
     * delivery marks the instance disposed, so a second dispatch is dropped.
     */
    internal fun dispatchOnComplete() {
        if (disposed) {
            return
        }
        completed = true
        subscriber?.let {
            it.onComplete.invoke()
            disposed = true
        }
    }

    internal fun dispatchOnError(value: Throwable) {
        if (disposed) {
            return
        }
        error = value
        subscriber?.let {
            it.onError(value)
            disposed = true
        }
    }

    companion object {
        fun complete(): Completable = Completable().also { it.dispatchOnComplete() }
        fun error(error: Throwable): Completable = Completable().also { it.dispatchOnError(error) }
        fun create(block: (CompletableEmitter) -> Unit) = Completable().also { block.invoke(CompletableEmitter(it)) }
    }
}
