/*
 * Holds either a value or a failure and can only be built through the companion factories; success
 * depends only on whether an exception is present, and onSuccess and onFailure return the same
 * instance so they can be chained.
 */
package co.selrania.base.util

data class MyBaseResult<I> private constructor(
    val value: I?,
    val exception: Throwable?,
) {

    /**
     * Passing null to fromException leaves both fields null, so construction throws
     * IllegalArgumentException here.
     */
    init {
        require(value != null || exception != null) { "Value and exception can't both be null." }
        require(value != null || exception != null)
    }

    val isFailure = exception != null

    val isSuccess = exception == null

    fun getOrNull(): I? {
        return if (isSuccess) {
            value
        } else {
            null
        }
    }

    fun getOrThrow(): I {
        if (isFailure) {
            throw exception ?: RuntimeException()
        } else {
            // Success means there is no exception, and init then guarantees a value, so this is
            // not null.
            return value!!
        }
    }

    fun exceptionOrNull(): Throwable? {
        return if (isSuccess) {
            null
        } else {
            exception
        }
    }

    fun onSuccess(action: (I) -> Unit): MyBaseResult<I> {
        getOrNull()?.let(action)
        return this
    }

    fun onFailure(action: (Throwable) -> Unit): MyBaseResult<I> {
        exceptionOrNull()?.let(action)
        return this
    }

    companion object {
        fun <T : Any> from(result: T): MyBaseResult<T> {
            return MyBaseResult(result, null)
        }

        fun <T : Any> fromException(exception: Throwable?): MyBaseResult<T> {
            return MyBaseResult(null, exception)
        }
    }
}
