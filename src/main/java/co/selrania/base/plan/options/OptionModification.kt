/*
 * Records one option change as its identifier paired with whether it was added or removed.
 */
package co.selrania.base.plan.options

data class OptionModification(val optionId: String, val status: Status) {
    enum class Status { ADDED, REMOVED }
}
