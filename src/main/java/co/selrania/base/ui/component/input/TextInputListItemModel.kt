/*
 * Describes a text input row's content, callbacks, validator and state; at least one of label,
 * hint or text must be given.
 */
package co.selrania.base.ui.component.input

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel

data class TextInputListItemModel(
    val label: Text?,
    val hint: Text? = null,
    val text: Text? = null,
    val prefix: Text? = null,
    val imageLeading: Int? = null,
    val showCancelButton: Boolean = false,
    val onBind: ((TextInputListItemView) -> Unit)? = null,
    val onTextChanged: ((String?, isValid: Boolean) -> Unit)? = null,
    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    val inputValidationFunction: ((String?) -> InputValidationError?)? = null,
    val shakeOnError: Boolean = false
) : IComponentModel {
    init {
        // Throws IllegalArgumentException when label, hint and text are all null, so a row with
        // nothing to display can't be built.
        require(!(label == null && hint == null && text == null))
    }
}
