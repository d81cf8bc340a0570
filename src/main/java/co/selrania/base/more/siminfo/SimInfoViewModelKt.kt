/*
 * Changes any SimCard's status by calling its ESim or Physical subtype's own copy.
 */
package co.selrania.base.more.siminfo

import co.selrania.base.data.models.customer.SimCard

internal fun SimCard.copy(
    status: SimCard.Status
) = when (this) {
    is SimCard.ESim -> copy(status = status)
    is SimCard.Physical -> copy(status = status)
}
