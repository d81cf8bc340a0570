/*
 * Builds the PlayStoreReviewSheetManager for Koin from the core preferences manager and the review
 * manager, both resolved from the scope by type.
 */
package co.selrania.base.core

import co.selrania.base.core.playstorereview.PlayStoreReviewSheetManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CorePlayStoreReviewSheetManagerDefinition : (Scope, ParametersHolder) -> PlayStoreReviewSheetManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PlayStoreReviewSheetManager(
        corePrefsManager = scope.get(),
        reviewManager = scope.get()
    )
}
