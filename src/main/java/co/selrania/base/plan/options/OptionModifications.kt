/*
 * Groups option changes into lists keyed by category string, with a separately stored count.
 */
package co.selrania.base.plan.options

data class OptionModifications(
    val count: Int = 0,
    val categories: Map<String, List<OptionModification>> = mapOf()
)
