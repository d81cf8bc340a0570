/*
 * Holds the first and last visible item positions and the total item count.
 */
package co.selrania.base.ui

data class ListPositions(
    val firstVisibleItemPosition: Int,
    val lastVisibleItemPosition: Int,
    val numberOfItems: Int
)
