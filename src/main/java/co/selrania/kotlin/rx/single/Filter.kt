/*
 * Narrows a Single to a Maybe: a value failing block completes it empty, and errors pass straight
 * through.
 */
package co.selrania.kotlin.rx.single

import co.selrania.kotlin.rx.Maybe
import co.selrania.kotlin.rx.Single

fun <I : Any> Single<I>.filter(block: (I) -> Boolean): Maybe<I> {

    val response = Maybe<I>()
    subscribe(
        { if(block(it)) response.dispatchOnSuccess(it) else  response.dispatchOnComplete() },
        { response.dispatchOnError(it)}
    )
    return response
}
