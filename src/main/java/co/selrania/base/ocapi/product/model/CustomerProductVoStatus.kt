/*
 * Defines customer product status values as compile-time string constants. Each value is spelled
 * the same as its constant's name, so status strings can be compared against these names directly.
 */
package co.selrania.base.ocapi.product.model

/**
 * These are plain const Strings, so nothing limits a String field to this set of values.
 */
object CustomerProductVoStatus {
    /**
     * The constants are listed alphabetically, so their order says nothing about the order a
     * product moves through them.
     */
    const val ACTIVATION_CANCELLED = "ACTIVATION_CANCELLED"
    const val ACTIVATION_IN_PROGRESS = "ACTIVATION_IN_PROGRESS"
    const val ACTIVATION_PASSED_PONR = "ACTIVATION_PASSED_PONR"
    const val ACTIVE = "ACTIVE"
    const val CANCELLING_OF_ACTIVATION = "CANCELLING_OF_ACTIVATION"
    /**
     * Together with the CANCELLING_OF_ACTIVATION value above, each CANCELLING_OF_ form matches the
     * ACTIVATION, RESUMING or SUSPENSION group.
     */
    const val CANCELLING_OF_RESUMING = "CANCELLING_OF_RESUMING"
    const val CANCELLING_OF_SUSPENSION = "CANCELLING_OF_SUSPENSION"
    const val COMPLETED = "COMPLETED"
    const val DEACTIVATED = "DEACTIVATED"
    const val DISCONNECTED = "DISCONNECTED"
    /**
     * DISCONNECTION, MODIFICATION, RESUMING and SUSPENSION each have an _IN_PROGRESS and a
     * _PASSED_PONR value, as ACTIVATION does.
     */
    const val DISCONNECTION_IN_PROGRESS = "DISCONNECTION_IN_PROGRESS"
    const val DISCONNECTION_PASSED_PONR = "DISCONNECTION_PASSED_PONR"
    const val MODIFICATION_IN_PROGRESS = "MODIFICATION_IN_PROGRESS"
    const val MODIFICATION_PASSED_PONR = "MODIFICATION_PASSED_PONR"
    const val PENDING = "PENDING"
    const val PLANNED = "PLANNED"
    const val RESUMING_IN_PROGRESS = "RESUMING_IN_PROGRESS"
    const val RESUMING_PASSED_PONR = "RESUMING_PASSED_PONR"
    const val SUSPENDED = "SUSPENDED"
    const val SUSPENSION_IN_PROGRESS = "SUSPENSION_IN_PROGRESS"
    const val SUSPENSION_PASSED_PONR = "SUSPENSION_PASSED_PONR"
}
