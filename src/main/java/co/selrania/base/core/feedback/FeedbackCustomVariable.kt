/*
 * Custom survey variable names, written in kebab case.
 */
package co.selrania.base.core.feedback

enum class FeedbackCustomVariable(val variableName: String) {
    CES_SURVEY_ACTION("ces-survey-action")
}
