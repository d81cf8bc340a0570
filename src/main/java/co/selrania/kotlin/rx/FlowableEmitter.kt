/*
 * Lets producer code push items, completion or errors into its Flowable and poll disposal.
 */
package co.selrania.kotlin.rx

class FlowableEmitter<T : Any>(internal val flowable: Flowable<T>) {

    fun onNext(value: T) = flowable.dispatchOnNext(value)

    fun onComplete() = flowable.dispatchOnComplete()

    fun onError(value: Throwable) = flowable.dispatchOnError(value)

    fun isDisposed() = flowable.disposed

}
