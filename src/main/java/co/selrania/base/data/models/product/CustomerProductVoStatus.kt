/*
 * Holds product status names as plain string constants, so code matches a status by comparing
 * strings rather than through an enum.
 */
package co.selrania.base.data.models.product

/**
 * Each constant's value is identical to its name, and as a const val it is inlined at compile time
 * into the code that uses it.
 */
object CustomerProductVoStatus {
    const val PLANNED = "PLANNED"
    const val CANCELLING_OF_ACTIVATION = "CANCELLING_OF_ACTIVATION"
    const val PENDING = "PENDING"
    /**
     * Activation, disconnection, suspension, resuming and modification each have an IN_PROGRESS
     * value and a PASSED_PONR value.
     */
    const val ACTIVATION_IN_PROGRESS = "ACTIVATION_IN_PROGRESS"
    const val ACTIVATION_PASSED_PONR = "ACTIVATION_PASSED_PONR"
    const val ACTIVATION_CANCELLED = "ACTIVATION_CANCELLED"
    const val ACTIVE = "ACTIVE"
    const val DEACTIVATED = "DEACTIVATED"
    const val DISCONNECTION_IN_PROGRESS = "DISCONNECTION_IN_PROGRESS"
    const val DISCONNECTION_PASSED_PONR = "DISCONNECTION_PASSED_PONR"
    const val DISCONNECTED = "DISCONNECTED"
    const val SUSPENSION_IN_PROGRESS = "SUSPENSION_IN_PROGRESS"
    const val SUSPENSION_PASSED_PONR = "SUSPENSION_PASSED_PONR"
    const val SUSPENDED = "SUSPENDED"
    const val RESUMING_IN_PROGRESS = "RESUMING_IN_PROGRESS"
    const val RESUMING_PASSED_PONR = "RESUMING_PASSED_PONR"
    const val CANCELLING_OF_SUSPENSION = "CANCELLING_OF_SUSPENSION"
    const val CANCELLING_OF_RESUMING = "CANCELLING_OF_RESUMING"
    const val MODIFICATION_IN_PROGRESS = "MODIFICATION_IN_PROGRESS"
    const val MODIFICATION_PASSED_PONR = "MODIFICATION_PASSED_PONR"
    const val COMPLETED = "COMPLETED"
}
