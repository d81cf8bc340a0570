/*
 * Step state with boolean checks for the selected and completed cases.
 */
package co.selrania.base.mobileonboarding.summary

enum class MOStepStatus {
    Default,
    Selected,
    Completed;

    val isCompleted get() = (this == Completed)
    val isSelected get() = (this == Selected)
}
