/*
 * Holds one of three states made by the factories: data alone, an error alone, or loading with
 * neither. The init checks reject an empty container that is not loading, and one that has both
 * data and an error. getOrThrow returns the data or throws the stored error, or a RuntimeException
 * while loading.
 */
package co.selrania.base.api.core

/**
 * Represents either a value, an error, or a loading state.
 *
 * @param T value type
 */
data class DataContainer<out T> private constructor(
    val data: T?,
    val error: Throwable?,
    val isLoading: Boolean
) {
    companion object {
        fun Error(throwable: Throwable) = DataContainer<Nothing>(null, throwable, false)
        fun <T : Any> Success(data: T) = DataContainer(data, null, false)
        fun Loading() = DataContainer<Nothing>(null, null, true)
    }

    init {
        require(!(data == null && error == null && isLoading.not()))
        require(!(data != null && error != null))
    }

    val isError: Boolean
        get() = error != null

    val isSuccess: Boolean
        get() = data != null

    fun getOrThrow(): T {
        if (isSuccess.not()) {
            throw error ?: RuntimeException("Error shouldn't be null")
        }
        return data!!
    }
}
