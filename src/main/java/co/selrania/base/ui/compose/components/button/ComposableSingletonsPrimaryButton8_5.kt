package co.selrania.base.ui.compose.components.button

/**
 * Action that does nothing
 */
val primaryButtonLambda8_5: () -> Unit = {}
