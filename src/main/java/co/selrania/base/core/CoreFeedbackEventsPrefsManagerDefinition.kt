/*
 * Builds the FeedbackEventsPrefsManager for Koin from the scope's context and the language held by
 * the MyBaseApp instance.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.core.feedback.FeedbackEventsPrefsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreFeedbackEventsPrefsManagerDefinition : (Scope, ParametersHolder) -> FeedbackEventsPrefsManager {
    /**
     * language is read from MyBaseApp when this runs, so the manager gets whatever that property
     * returns at creation time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FeedbackEventsPrefsManager(
            context = scope.get(),
            appLanguage = scope.get<MyBaseApp>().language
        )
}
