/*
 * Two navigation icon choices for a top bar, without drawables.
 */
package co.selrania.base.ui.compose.components.topbar

enum class MOTopAppBarNavIcon {
  BACK,
  CLOSE
}
