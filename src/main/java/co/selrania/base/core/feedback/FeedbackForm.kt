/*
 * Maps each feedback form to the identifier passed on to the service.
 */
package co.selrania.base.core.feedback

enum class FeedbackForm(val id: String) {
    TestForm("61f16d6f20f9d86bd5419a32")
}
