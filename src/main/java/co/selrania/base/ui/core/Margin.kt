package co.selrania.base.ui.core

/**
 * Container for the set margins defined in a layout. Optional value means that this margin was not set
 * and should not be applied.
 */
data class Margin(
    val left: Int? = null,
    val top: Int? = null,
    val right: Int? = null,
    val bottom: Int? = null
)
