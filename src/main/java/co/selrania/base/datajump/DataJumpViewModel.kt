/*
 * Gives the UI three suspend entry points for the data-jump experience. One reads the amount
 * through the cache-else-network policy. One passes a flag to the has-shown use case, and one
 * answers the overlay manager's question of whether to show the data-jump overlay. The last two
 * catch and log every exception instead of letting it reach the caller.
 */
package co.selrania.base.datajump

import androidx.lifecycle.ViewModel

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.usage.DataJumpExperienceAmount
import co.selrania.base.domain.usecases.usage.GetDataJumpAmountUseCase
import co.selrania.base.domain.usecases.usage.HasShownDataJumpExperienceUseCase
import co.selrania.base.domain.usecases.usage.ShowDataJumpExperienceUseCase
import co.selrania.base.overlay.OverlayManager
import co.selrania.base.overlay.OverlayType

class DataJumpViewModel(
    private val shownDataJumpExperienceUseCase: ShowDataJumpExperienceUseCase,
    private val getDataJumpAmountUseCase: GetDataJumpAmountUseCase,
    private val hasShownDataJumpUseCase: HasShownDataJumpExperienceUseCase
) : ViewModel(), OverlayManager<OverlayType.DataJump> {
    suspend fun getDataJumpAmount(): DataJumpExperienceAmount? = getDataJumpAmountUseCase.execute(
        FetchPolicy.CACHE_ELSE_NETWORK
    )

    /**
     * Any failure is only logged, so the caller cannot tell whether the call worked. When no
     * argument is given, showNextMonth is true.
     */
    suspend fun hasSeenDataJump(showNextMonth: Boolean = true) {
        try {
            hasShownDataJumpUseCase.execute(showNextMonth)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * If the use case throws, the result is false, so a failed check keeps the overlay hidden
     * rather than crashing the overlay flow.
     */
    override suspend fun shouldShowOverlay(type: OverlayType.DataJump): Boolean = try {
        shownDataJumpExperienceUseCase.execute()
    } catch (e: Exception) {
        ExceptionLogger.logException(e)
        false
    }
}
