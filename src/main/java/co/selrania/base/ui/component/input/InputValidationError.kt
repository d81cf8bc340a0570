/*
 * Wraps the message shown when an input's validation fails.
 */
package co.selrania.base.ui.component.input

import co.selrania.base.model.Text

data class InputValidationError(val message: Text)
