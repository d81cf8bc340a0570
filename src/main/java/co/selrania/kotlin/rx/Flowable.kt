/*
 * Implements a small synchronous push stream that holds one subscriber and buffers what it is sent
 * until that subscriber arrives. Sources and operators call the internal dispatch methods, and
 * each dispatch either goes straight to the subscriber or is stored. subscribe replays stored
 * items, then the error, then completion. Operators build a new Flowable and subscribe to this one
 * with callbacks that dispatch into it, so each stage buffers into the next until the final
 * subscribe drains the chain. Once a terminal event reaches a subscriber, the instance is marked
 * disposed and drops all further dispatches.
 */
package co.selrania.kotlin.rx

class Flowable<I : Any> {

    /**
     * Only one subscriber is held, and a later subscribe call replaces it. While it is null,
     * dispatches are buffered instead of delivered.
     */
    private var subscriber: FlowableSubscriber<I>? = null

    /**
     * Items dispatched before any subscriber exists, kept in arrival order for subscribe to
     * replay.
     */
    private val undispatchedData = ArrayList<I>()
    /**
     * Error recorded by dispatchOnError so that a subscriber arriving later still receives it.
     */
    private var error: Throwable? = null
    /**
     * Set by dispatchOnComplete even with no subscriber. flatMap reads it to avoid completing its
     * output twice.
     */
    internal var completed = false
    /**
     * Set by dispose, or right after a terminal event reaches a subscriber. Every dispatch method
     * returns early while it is true, and subscribe skips replay.
     */
    internal var disposed = false

    fun subscribe(subscriber: FlowableSubscriber<I>) {
        this.subscriber = subscriber

        // Replay runs buffered items first, then error, then completion, so a late subscriber sees
        // everything dispatched before it subscribed.
        if (!disposed) {
            for (data in undispatchedData) subscriber.onNext(data)
            // Marks the stream disposed so that dispatches arriving after this replay are ignored.
            error?.let { subscriber.onError(it); disposed = true }
            if (completed) { subscriber.onComplete(); disposed = true }
        }
    }

    fun subscribe(
            onNext: ((I) -> Unit)?,
            onComplete: (() -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null) {
        // Missing callbacks become no-op lambdas, so the FlowableSubscriber always gets three
        // non-null functions.
        val nextCallback = onNext ?: {}
        val completedCallback = onComplete ?: {}
        val errorCallback = onError ?: {}
        subscribe(FlowableSubscriber(nextCallback, completedCallback, errorCallback))

    }

    fun dispose() {
        // Only sets the flag: later dispatches are dropped and a later subscribe replays nothing.
        // The subscriber reference is kept.
        disposed = true
    }

    fun <O : Any> map(block: (I) -> O): Flowable<O> {
        val flowable = Flowable<O>()
        // The new flowable has no subscriber yet, so mapped items and the terminal event buffer in
        // it until its own subscribe. If this source already holds data, the replay runs block at
        // once.
        subscribe(
                { data -> flowable.dispatchOnNext(block(data)) },
                { flowable.dispatchOnComplete() },
                { flowable.dispatchOnError(it) })
        return flowable
    }

    fun <O : Any> flatMap(block: (I) -> Flowable<O>): Flowable<O> {
        val flowable = Flowable<O>()
        // Counts outer items so that each inner subscription captures its own slot in the map
        // below.
        var index = 0
        // Maps each outer item's arrival index to whether its inner flowable has emitted yet. An
        // inner counts as done after its first value or its own onComplete, whichever comes first.
        val completed = mutableMapOf<Int, Boolean>()
        // Becomes true once the outer stream completes. Before that, no inner can finish the
        // output, because more outer items may still add unfinished slots.
        var completedSetFinal = false
        subscribe(
                { data ->
                    val elementIndex = index
                    // The slot is added as false before subscribing to the inner, so an inner that
                    // emits synchronously updates an existing entry.
                    completed[elementIndex] = false
                    index++
                    block(data).subscribe(
                            { obj ->
                                flowable.dispatchOnNext(obj)
                                completed[elementIndex] = true

                                // Ensure that we have the entire list of elements so that we can verify each of them contains completed == true
                                if (completedSetFinal) {
                                    // Example: outer items A and B give slots 0 and 1. Once the
                                    // outer has completed and both inners are done, two true
                                    // values match two entries and the output completes.
                                    val completedCount = completed.values.filter { it }
                                    // The completed check stops a second finishing inner from
                                    // completing the output again.
                                    if (completedCount.size == completed.size && !flowable.completed) {
                                        flowable.dispatchOnComplete()
                                    }
                                }
                            },
                            {
                                // An inner that completes without emitting also counts as done for
                                // its slot.
                                completed[elementIndex] = true
                                if (completedSetFinal) {
                                    val completedCount = completed.values.filter { it }
                                    if (completedCount.size == completed.size && !flowable.completed) {
                                        flowable.dispatchOnComplete()
                                    }
                                }
                            },
                            { flowable.dispatchOnError(it) });
                },
                {
                    // For an empty outer stream the map is empty, zero matches zero, and the
                    // output completes at once.
                    completedSetFinal = true

                    if (completedSetFinal) {
                        // Covers inners that all finished before the outer completed, since their
                        // own callbacks skipped the check while the flag was false.
                        val completedCount = completed.values.filter { it }
                        if (completedCount.size == completed.size && !flowable.completed) {
                            flowable.dispatchOnComplete()
                        }
                    }
                },
                { flowable.dispatchOnError(it) })
        return flowable
    }

    /**
     * Uses the same slot bookkeeping as flatMap, but a slot is marked done only when its Single
     * delivers a value. An error from any Single goes straight to the output.
     */
    fun <O : Any> flatMapSingle(block: (I) -> Single<O>): Flowable<O> {
        val flowable = Flowable<O>()
        var index = 0
        val completed = mutableMapOf<Int, Boolean>()
        var completedSetFinal = false
        subscribe(
                { data ->
                    val elementIndex = index
                    completed[elementIndex] = false
                    index++
                    block(data).subscribe(
                            { obj ->
                                flowable.dispatchOnNext(obj)
                                completed[elementIndex] = true

                                // Ensure that we have the entire list of elements so that we can verify each of them contains completed == true
                                if (completedSetFinal) {
                                    val completedCount = completed.values.filter { it }
                                    // A repeat completion is stopped by dispatchOnComplete's
                                    // disposed check once the output has a subscriber.
                                    if (completedCount.size == completed.size) {
                                        flowable.dispatchOnComplete()
                                    }
                                }
                            },
                            { flowable.dispatchOnError(it) });
                },
                {
                    completedSetFinal = true

                    if (completedSetFinal) {
                        val completedCount = completed.values.filter { it }
                        if (completedCount.size == completed.size) {
                            flowable.dispatchOnComplete()
                        }
                    }
                },
                { flowable.dispatchOnError(it) })
        return flowable
    }

    fun filter(block: (I) -> Boolean): Flowable<I> {
        val flowable = Flowable<I>()
        // Items failing the predicate are dropped, while completion and error pass through
        // unchanged.
        subscribe(
                { data -> if (block(data)) flowable.dispatchOnNext(data) },
                { flowable.dispatchOnComplete() },
                { flowable.dispatchOnError(it) })
        return flowable
    }

    fun elementAtOrError(index: Long): Single<I> {
        val single = Single<I>()
        // count is the zero-based position of the next item, and the match fires only when it
        // equals index. For example, index 2 over a, b, c picks c.
        var count = 0L
        var foundIt = false
        subscribe(
                { data ->
                    if (count == index) {
                        single.dispatchOnSuccess(data)
                        foundIt = true
                    }
                    // Counting continues past the match, so later items are never matched again.
                    count++
                },
                {
                    if (!foundIt) {
                        // Reached when the stream completes with fewer than index + 1 items,
                        // including an empty stream.
                        single.dispatchOnError(java.util.NoSuchElementException())
                    }
                },
                { single.dispatchOnError(it) })
        return single
    }

    fun elementAt(index: Long, defaultItem: I): Single<I> {
        val single = Single<I>()
        var count = 0L
        var foundIt = false
        subscribe(
                { data ->
                    if (count == index) {
                        single.dispatchOnSuccess(data)
                        foundIt = true
                    }
                    count++
                },
                {
                    if (!foundIt) {
                        // The default is delivered as a success when the stream ends short of
                        // index.
                        single.dispatchOnSuccess(defaultItem)
                    }
                },
                { single.dispatchOnError(it) })
        return single
    }

    fun elementAt(index: Long): Maybe<I> {
        val maybe = Maybe<I>()
        var count = 0L
        var foundIt = false
        subscribe(
                { data ->
                    if (count == index) {
                        maybe.dispatchOnSuccess(data)
                        foundIt = true
                    }
                    count++
                },
                {
                    if (!foundIt) {
                        // Without a match the Maybe completes empty instead of failing.
                        maybe.dispatchOnComplete()
                    }
                },
                { maybe.dispatchOnError(it) })
        return maybe
    }

    /**
     * Position zero, so an empty stream yields NoSuchElementException.
     */
    fun firstOrError() = elementAtOrError(0)

    fun firstElement() = elementAt(0)

    fun first(defaultItem: I) = elementAt(0, defaultItem)

    internal fun dispatchOnNext(value: I) {
        if (disposed) return

        val subscriber = this.subscriber
        if (subscriber != null) {
            subscriber.onNext(value)
        }
        else {
            // Buffered items are replayed by subscribe. After dispose or a terminal event, items
            // are dropped instead.
            undispatchedData.add(value)
        }
    }

    internal fun dispatchOnComplete() {
        if (disposed) return

        // Recorded before the subscriber check, so a completion with no subscriber is replayed
        // later by subscribe.
        completed = true

        val subscriber = this.subscriber
        if (subscriber != null) {
            subscriber.onComplete()
            disposed = true
        }
    }

    internal fun dispatchOnError(value: Throwable) {
        if (disposed) return

        // Stored even without a subscriber, for replay. The stream stays open until a subscriber
        // receives the error.
        error = value

        val subscriber = this.subscriber
        if (subscriber != null) {
            subscriber.onError(value)
            disposed = true
        }
    }

    companion object {

        fun <T : Any> just(value: T): Flowable<T> {
            val flowable = Flowable<T>()
            // No subscriber exists yet, so the value and the completion are both buffered and
            // delivered on subscribe.
            flowable.dispatchOnNext(value)
            flowable.dispatchOnComplete()
            return flowable
        }

        fun <T : Any> from(vararg values: T): Flowable<T> {
            val flowable = Flowable<T>()
            // An empty vararg leaves only the completion, so a subscriber gets onComplete and no
            // items.
            for (value in values) flowable.dispatchOnNext(value)
            flowable.dispatchOnComplete()
            return flowable
        }

        fun <T : Any> from(values: List<T>): Flowable<T> {
            val flowable = Flowable<T>()
            for (value in values) flowable.dispatchOnNext(value)
            flowable.dispatchOnComplete()
            return flowable
        }

        fun <T : Any> error(error: Throwable): Flowable<T> {
            val flowable = Flowable<T>()
            // The error is stored and delivered when a subscriber attaches.
            flowable.dispatchOnError(error)
            return flowable
        }

        fun <T : Any> create(block: (FlowableEmitter<T>) -> Unit): Flowable<T> {
            val flowable = Flowable<T>()
            // The block runs before the flowable is returned, so anything it emits synchronously
            // is buffered for the later subscriber.
            block(FlowableEmitter(flowable))
            return flowable
        }
    }
}
