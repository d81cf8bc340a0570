/*
 * Folds a Flowable's items into one value from seed and emits it as a Single.
 */
package co.selrania.kotlin.rx.flowable

import co.selrania.kotlin.rx.Flowable
import co.selrania.kotlin.rx.Single

fun <I : Any, O : Any> Flowable<I>.reduce(seed: O, reducer: (accumulator: O, item: I) -> O): Single<O> {

    val response = Single<O>()

    var finalValue = seed

    // Success fires only on completion, so an empty source yields seed unchanged.
    subscribe({ finalValue = reducer(finalValue, it)},
        { response.dispatchOnSuccess(finalValue) },
        { response.dispatchOnError(it) }
    )

    return response
}
