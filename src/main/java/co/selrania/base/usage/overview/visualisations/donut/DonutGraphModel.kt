/*
 * Three arc fractions for DonutGraphView.bind, each clamped to 0 through 1.
 */
package co.selrania.base.usage.overview.visualisations.donut

data class DonutGraphModel(
    val primary: Float,
    val primaryDark: Float,
    val onPrimary: Float
)
