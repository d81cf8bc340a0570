/*
 * The three section kinds that tag each EligibleOptionsSection within the overview.
 */
package co.selrania.base.dataproviders.plan

internal enum class EligibleOptionsType {
    Calling,
    Data,
    Other
}
