/*
 * Builds the FeedbackService for Koin as a LorroviaFeedbackService wired with context, app
 * language, feedback-event preferences and a review manager.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.core.feedback.FeedbackService
import co.selrania.base.core.feedback.LorroviaFeedbackService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FeedbackService is bound to the Lorrovia implementation; callers only see the interface.
 */
internal object CoreFeedbackServiceDefinition : (Scope, ParametersHolder) -> FeedbackService {
    /**
     * feedbackEventsPrefsManager and reviewManager are resolved by type, so they need their own
     * bindings, like the ones CoreFeedbackEventsPrefsManagerDefinition and
     * CoreReviewManagerDefinition build.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackService = LorroviaFeedbackService(
        applicationContext = scope.get(),
        appLanguage = scope.get<MyBaseApp>().language,
        feedbackEventsPrefsManager = scope.get(),
        reviewManager = scope.get()
    )
}
