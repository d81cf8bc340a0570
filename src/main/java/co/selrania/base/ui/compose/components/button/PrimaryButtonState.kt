/*
 * Sets whether PrimaryButton is clickable, disabled, or disabled with a spinner.
 */
package co.selrania.base.ui.compose.components.button

enum class PrimaryButtonState {
    Enabled,
    Disabled,
    Loading,
}
