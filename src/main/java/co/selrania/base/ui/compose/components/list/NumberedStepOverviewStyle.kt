/*
 * Two style choices, Light and Dark, carrying no extra values.
 */
package co.selrania.base.ui.compose.components.list

enum class NumberedStepOverviewStyle {
    Light,
    Dark
}
