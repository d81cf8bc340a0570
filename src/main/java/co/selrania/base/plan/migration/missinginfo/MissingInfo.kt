/*
 * Pairs each kind of missing info with the id resource of its destination.
 */
package co.selrania.base.plan.migration.missinginfo

import androidx.annotation.IdRes

import co.selrania.base.R

enum class MissingInfo(
    @IdRes
    val destinationId: Int,
) {
    EID(R.id.eidMissingInfo),
    NRN(R.id.nrnMissingInfo),
    EMAIL(R.id.emailMissingInfo),
}
