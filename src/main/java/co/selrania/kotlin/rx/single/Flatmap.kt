/*
 * Chains a Single into a further Single, Flowable or Maybe built from its value. Each function
 * returns its response at once and fills it later: outer success runs block and forwards the inner
 * source's events, while outer failure reaches response without calling block.
 */
package co.selrania.kotlin.rx.single

import co.selrania.kotlin.rx.Flowable
import co.selrania.kotlin.rx.Maybe
import co.selrania.kotlin.rx.Single

fun <I : Any, O : Any> Single<I>.flatMap(block: (I) -> Single<O>): Single<O> {

    val response = Single<O>()

    this.subscribe(
        {
            // block runs inside the outer success callback, so the inner Single is built only once
            // the value exists.
            block.invoke(it)
                .subscribe(
                    { response.dispatchOnSuccess(it)},
                    { response.dispatchOnError(it)}
                )
        },
        { response.dispatchOnError(it)}
    )

    return response
}

fun <I : Any, O : Any> Single<I>.flatMapFlowable(block: (I) -> Flowable<O>): Flowable<O> {

    val response = Flowable<O>()

    this.subscribe(
        {
            block.invoke(it)
                .subscribe(
                    { response.dispatchOnNext(it)},
                    { response.dispatchOnComplete()},
                    { response.dispatchOnError(it)}
                )
        },
        { response.dispatchOnError(it)}
    )

    return response
}

fun <I : Any, O : Any> Single<I>.flatMapMaybe(block: (I) -> Maybe<O>): Maybe<O> {

    val response = Maybe<O>()

    this.subscribe(
        {
            // An inner Maybe that completes empty completes response without a value.
            block.invoke(it)
                .subscribe(
                    { response.dispatchOnSuccess(it)},
                    { response.dispatchOnComplete()},
                    { response.dispatchOnError(it)}
                )
        },
        { response.dispatchOnError(it)}
    )

    return response
}
