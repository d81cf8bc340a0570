/*
 * String values for product type, product id and option status, which the ProductExt checks
 * compare against ignoring case.
 */
package co.selrania.base.data.models.product.omapi

object ProductConstants {

    // Product producttype
    const val PRODUCTTYPE_MOBILE = "MOBILE"
    const val PRODUCTTYPE_OPTION = "OPTION"
    /**
     * This type value is mixed case with a space, and it still matches because the checks ignore
     * case.
     */
    const val PRODUCTTYPE_CANCELLATIONFEE = "Cancellation fee"

    // Product productid
    const val PRODUCTID_BASE0 = "BASE0000"

    // Option status
    const val OPTION_STATE_ACTIVE = "ACTIVE"
    const val OPTION_STATE_COMPLETED = "COMPLETED"
    const val OPTION_STATE_ADDED = "ADDED"
    /**
     * These pending-change values differ from the settled ADDED and DISCONNECTED states.
     */
    const val OPTION_STATE_TO_ADD = "ADD"
    const val OPTION_STATE_TO_REMOVE = "DISCONNECT"
    const val OPTION_STATE_DISCONNECTED = "DISCONNECTED"
    const val OPTION_STATE_DEACTIVATED = "DEACTIVATED"
    const val OPTION_STATE_SUSPENDED = "SUSPENDED"
}
