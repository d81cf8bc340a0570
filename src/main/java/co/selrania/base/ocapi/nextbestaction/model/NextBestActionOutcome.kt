/*
 * Lists three feedback outcomes, each paired with a fixed string value.
 */
package co.selrania.base.ocapi.nextbestaction.model

enum class NextBestActionOutcome(val value: String) {
    View("view_proposition"),
    Positive("click_positive"),
    Negative("click_negative"),
}
