/*
 * Maps each missing-info kind to the navigation destination of its entry screen, so
 * PlanCoordinator can step through the missing-info screens.
 */
@file:JvmName("PlanCoordinatorKt")

package co.selrania.base.plan

import androidx.annotation.IdRes
import co.selrania.base.R
import co.selrania.base.data.models.migration.MissingInfo

@IdRes
internal fun MissingInfo.getDestinationId(): Int {
    return when(this) {
        MissingInfo.CARD_ID_NUMBER -> R.id.eidMissingInfo
        MissingInfo.NRN -> R.id.nrnMissingInfo
        MissingInfo.EMAIL -> R.id.emailMissingInfo
    }
}
