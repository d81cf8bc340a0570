package co.selrania.base.data.models.nextbestactions

/**
 * How the user interacted with a next best action.
 */
enum class NextBestActionOutcome(val value: String) {
    /**
     * Renaming a constant leaves its value string unchanged; the two are independent.
     */
    View("view_proposition"),
    Positive("click_positive"),
    Negative("click_negative")
}
