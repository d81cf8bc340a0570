/*
 * Checks the small Rx-like library. An emitter's result is buffered until someone subscribes, and
 * only the first terminal event reaches the subscriber. Operators map, filter, flatMap, reduce and
 * pick elements. Errors travel untouched past operators to the error callback. Every source here
 * is driven synchronously, so callbacks have run by the time subscribe returns, or by the time a
 * captured emitter is called from the test. Because of that the assertions can follow subscribe
 * directly.
 */
package co.selrania.base.kernel

import co.selrania.kotlin.rx.Completable
import co.selrania.kotlin.rx.Flowable
import co.selrania.kotlin.rx.FlowableEmitter
import co.selrania.kotlin.rx.Maybe
import co.selrania.kotlin.rx.Single
import co.selrania.kotlin.rx.SingleEmitter
import co.selrania.kotlin.rx.flowable.reduce
import co.selrania.kotlin.rx.single.filter
import co.selrania.kotlin.rx.single.flatMap
import co.selrania.kotlin.rx.suspendingGet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Rx-like library: buffering before subscribe, operators, and how errors travel. */
class RxTest {

    /**
     * What one Flowable subscriber received: its items in order, whether it completed, and the
     * error, if any.
     */
    private class Collected<T> {
        val items = mutableListOf<T>()
        var completed = false
        var error: Throwable? = null
    }

    /**
     * Subscribes with the three callbacks and returns the record at once. The record fills
     * synchronously, or later when the test drives an emitter.
     */
    private fun <T : Any> Flowable<T>.collect() =
        Collected<T>().also { c -> subscribe({ c.items += it }, { c.completed = true }, { c.error = it }) }

    @Test
    fun singleBuffersUntilSubscribedThenDeliversOnce() {
        var emitter: SingleEmitter<Int>? = null
        // onSuccess(1) runs inside create, before anyone subscribes. The value is held and
        // delivered when subscribe is called.
        val single = Single.create<Int> { emitter = it; it.onSuccess(1) }
        val got = mutableListOf<Int>()
        var failed = false
        single.subscribe({ got += it }, { failed = true })
        // Once a result has been delivered, the second success and the later error are dropped,
        // and the emitter reports itself disposed.
        emitter!!.onSuccess(2)
        emitter!!.onError(IllegalStateException())
        assertEquals(listOf(1), got)
        assertTrue(!failed && emitter!!.isDisposed())
    }

    @Test
    fun singleErrorsAreMappedByOnErrorReturnAndAFailingMappingReachesOnError() {
        var value: String? = null
        // onErrorReturnItem turns the error into the fallback value, so the success callback runs.
        Single.error<String>(RuntimeException("boom")).onErrorReturnItem("fallback").subscribe({ value = it })
        assertEquals("fallback", value)

        val mappingError = IllegalArgumentException()
        var error: Throwable? = null
        // An exception thrown by the mapping replaces the original error and reaches onError as
        // that same instance.
        Single.error<String>(RuntimeException()).onErrorReturn { throw mappingError }.subscribe({}, { error = it })
        assertSame(mappingError, error)
    }

    @Test
    fun singleFlatMapAndFilter() {
        var value: Int? = null
        // flatMap subscribes to the Single its block returns: 2 × 10 = 20.
        Single.just(2).flatMap { Single.just(it * 10) }.subscribe({ value = it })
        assertEquals(20, value)

        val outerError = RuntimeException()
        var error: Throwable? = null
        var innerCalled = false
        // The outer error skips the flatMap block entirely and is passed on as the same instance.
        Single.error<Int>(outerError).flatMap { innerCalled = true; Single.just(it) }.subscribe({}, { error = it })
        assertSame(outerError, error)
        assertTrue(!innerCalled)

        var kept: Int? = null
        var completed = false
        // Since 3 > 5 fails, filter gives no value. The second callback, completion, runs instead.
        Single.just(3).filter { it > 5 }.subscribe({ kept = it }, { completed = true })
        assertNull(kept)
        assertTrue(completed)
    }

    @Test
    fun flowableReplaysBufferedItemsThroughMapAndFilter() {
        // Items 1 to 4 are held until collect subscribes. Doubled they are 2, 4, 6, 8, and only 4,
        // 6 and 8 pass the filter.
        val got = Flowable.from(1, 2, 3, 4).map { it * 2 }.filter { it > 2 }.collect()
        assertEquals(listOf(4, 6, 8), got.items)
        assertTrue(got.completed)
        assertNull(got.error)
    }

    @Test
    fun flowableFlatMapCompletesOnlyAfterEveryInnerHasEmitted() {
        val inners = mutableListOf<FlowableEmitter<String>>()
        // Each inner Flowable captures its emitter in inners and emits nothing until the test
        // calls it. The "$n$it" tag shows which outer item each output came from.
        val flowable = Flowable.from(1, 2).flatMap { n -> Flowable.create<String> { inners += it }.map { "$n$it" } }
        val got = flowable.collect()
        // Both inners are waiting: the outer's completion alone doesn't end it.
        assertTrue(got.items.isEmpty() && !got.completed)
        inners[0].onNext("a")
        // One inner has emitted but the other hasn't, so the result must still be incomplete.
        assertTrue(!got.completed)
        inners[1].onNext("b")
        // After the second inner emits, both items are out in the order they were emitted, and
        // completion follows.
        assertEquals(listOf("1a", "2b"), got.items)
        assertTrue(got.completed)
    }

    @Test
    fun flowableFlatMapCompletesWhenAnInnerCompletesWithoutItems() {
        // The first inner comes from an empty list and completes without items. It counts as
        // finished, so the "b" from the second inner is enough to complete.
        val got = Flowable.from(1, 2).flatMap { n -> if (n == 1) Flowable.from(emptyList<String>()) else Flowable.just("b") }.collect()
        assertEquals(listOf("b"), got.items)
        assertTrue(got.completed)
    }

    @Test
    fun singleFlatMapCompletableRunsTheBlockBeforeCompleting() {
        val done = mutableListOf<Int>()
        var completed = false
        // The block runs with 4 and its return value is ignored. Completion is reported only after
        // the block has run.
        Single.just(4).flatMapCompletable { done += it; it }.subscribe({ completed = true })
        assertEquals(listOf(4), done)
        assertTrue(completed)
    }

    @Test
    fun flowableElementOperatorsAndErrors() {
        var error: Throwable? = null
        // Index 5 is past the two items, so elementAtOrError gives NoSuchElementException.
        Flowable.from(1, 2).elementAtOrError(5).subscribe({}, { error = it })
        assertTrue(error is NoSuchElementException)

        var value: Int? = null
        // Past the end, elementAt gives the default, 9. firstOrError takes 7, the first item.
        Flowable.from(1, 2).elementAt(5, 9).subscribe({ value = it })
        assertEquals(9, value)
        Flowable.from(7, 8).firstOrError().subscribe({ value = it })
        assertEquals(7, value)

        var emptyCompleted = false
        // An empty source gives firstElement no item; it completes through the second callback.
        Flowable.from(emptyList<Int>()).firstElement().subscribe({}, { emptyCompleted = true })
        assertTrue(emptyCompleted)

        val failure = RuntimeException()
        // map never runs for an error: the same exception arrives, and completion isn't called.
        val got = Flowable.error<Int>(failure).map { it + 1 }.collect()
        assertSame(failure, got.error)
        assertTrue(!got.completed)
    }

    @Test
    fun reduceFoldsItemsAndAnEmptySourceGivesTheSeed() {
        var sum: Int? = null
        // Folding from the seed 10 gives 10 + 1 + 2 + 3 = 16.
        Flowable.from(1, 2, 3).reduce(10) { acc, item -> acc + item }.subscribe({ sum = it })
        assertEquals(16, sum)
        // With no items the fold never runs, and the seed 10 is the result.
        Flowable.from(emptyList<Int>()).reduce(10) { acc, item -> acc + item }.subscribe({ sum = it })
        assertEquals(10, sum)
    }

    @Test
    fun maybeEmptyBecomesNoSuchElementOrTheDefaultAsSingle() {
        var error: Throwable? = null
        // Maybe.just(null) is an empty Maybe. toSingle with no default turns the emptiness into
        // NoSuchElementException.
        Maybe.just<Int>(null).toSingle().subscribe({}, { error = it })
        assertTrue(error is NoSuchElementException)

        var value: Int? = null
        // With a default, the empty Maybe gives 4 instead.
        Maybe.just<Int>(null).toSingle(4).subscribe({ value = it })
        assertEquals(4, value)
        // Within the Maybe chain, 2 + 1 = 3, then 3 × 2 = 6.
        Maybe.just(2).flatMap { Maybe.just(it + 1) }.map { it * 2 }.subscribe({ value = it })
        assertEquals(6, value)
    }

    @Test
    fun completableAndThenRunsTheNextOnlyAfterCompletion() {
        var value: Int? = null
        // andThen subscribes to the Single only after the Completable completes, then passes on
        // its value.
        Completable.complete().andThen(Single.just(5)).subscribe({ value = it })
        assertEquals(5, value)

        val failure = RuntimeException()
        var error: Throwable? = null
        // The Completable's error skips the Single. value keeps the 5 from the previous chain
        // rather than becoming -1.
        Completable.error(failure).andThen(Single.just(5)).subscribe({ value = -1 }, { error = it })
        assertSame(failure, error)
        assertEquals(5, value)
    }

    @Test
    fun suspendingGetTurnsAnErrorIntoAFailedResult() = runBlocking {
        val failure = IllegalStateException()
        assertEquals(3, Single.just(3).suspendingGet().getOrThrow())
        assertSame(failure, Single.error<Int>(failure).suspendingGet().exceptionOrNull())
    }
}
