/*
 * Placement choices that decide which insets, margins and close button AlertView.bind applies.
 */
package co.selrania.base.ui.component.alert

enum class AlertPosition {
    TOP, INLINE, BOTTOM, INLINE_CLOSABLE
}
