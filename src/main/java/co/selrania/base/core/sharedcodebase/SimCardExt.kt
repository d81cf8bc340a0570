/*
 * Converts the customer-model SimType into the eSIM swap SimType and into a label resource, both
 * null for Unknown.
 */
package co.selrania.base.core.sharedcodebase

import co.selrania.base.core.R
import co.selrania.base.data.models.customer.SimType

/**
 * The full package path keeps the swap SimType apart from the imported customer SimType of the
 * same name.
 */
fun SimType.toSimTypeOrNull(): co.selrania.base.esim.swap.SimType? = when (this) {
    SimType.Physical -> co.selrania.base.esim.swap.SimType.PHYSICAL
    SimType.Esim -> co.selrania.base.esim.swap.SimType.ESIM
    SimType.Unknown -> null
}

fun SimType.getLabelResId(): Int? = when (this) {
    SimType.Physical -> R.string.core_simtype_physical
    SimType.Esim -> R.string.core_simtype_esim
    SimType.Unknown -> null
}
