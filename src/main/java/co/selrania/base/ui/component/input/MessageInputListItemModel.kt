/*
 * Describes a message input row: its label, optional hint, enabled state and an optional validator
 * that returns an error for invalid text.
 */
package co.selrania.base.ui.component.input

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel

data class MessageInputListItemModel(
    val label: Text,
    val hint: Text? = null,
    val inputValidation: ((String?) -> InputValidationError?)? = null,
    val state: IComponentModel.State = IComponentModel.State.ENABLED
) : IComponentModel
