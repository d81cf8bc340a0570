package co.selrania.base.core.generic.viewmodel

import co.selrania.base.core.util.ErrorMessage

/**
 * State representation of the view layer
 * @Idle: default None message before starting operation
 * @Loading: general loading message
 * @Error: general error message if something went wrong
 * @Success: successful result holding the loaded value
 * @Custom: users are able to implement their own state
 */
sealed interface GenericState<DataType> {

    /**
     * Not a data class, so two Idle instances are never equal and a StateFlow treats a new one as
     * a change.
     */
    class Idle<DataType> : GenericState<DataType>

    data class Loading<DataType>(
        val onStop: (() -> Unit)? = null
    ) : GenericState<DataType>

    data class Error<DataType>(
        val message: ErrorMessage,
        val onRetry: (() -> Unit)? = null
    ) : GenericState<DataType> {

        companion object {
            /**
             * Has no onRetry, so views get no retry action.
             */
            fun <T> getGeneric() = Error<T>(message = ErrorMessage.generic)
        }
    }

    data class Success<DataType>(
        val value: DataType
    ) : GenericState<DataType>

    /**
     * A plain interface, so it can be implemented outside this file; a `when` over GenericState
     * still needs a Custom branch.
     */
    interface Custom<DataType> : GenericState<DataType>
}
