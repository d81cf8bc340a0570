/*
 * Provides the Play Core ReviewManager through ReviewManagerFactory, using the Android context
 * registered with Koin.
 */
package co.selrania.base.core

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreReviewManagerDefinition : (Scope, ParametersHolder) -> ReviewManager {
    /**
     * The !! asserts a non-null result, making invoke's return type ReviewManager rather than a
     * nullable type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ReviewManagerFactory.create(scope.androidContext())!!
}
