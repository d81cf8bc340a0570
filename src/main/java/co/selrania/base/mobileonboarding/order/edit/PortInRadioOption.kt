/*
 * Defines two radio choices, each pairing a string resource label with an OrderType; KeepNumber
 * maps to PortIn and NewNumber to NewNumber.
 */
package co.selrania.base.mobileonboarding.order.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.selrania.base.R
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.ui.compose.components.radio.RadioListItemModel

enum class PortInRadioOption(private val labelId: Int, val orderType: OrderType) : RadioListItemModel {
    KeepNumber(
        labelId = R.string.mobileonboarding_orderedit_input_portintype_option_keepnumber,
        orderType = OrderType.PortIn
    ),
    NewNumber(
        labelId = R.string.mobileonboarding_orderedit_input_portintype_option_newnumber,
        orderType = OrderType.NewNumber
    );

    /**
     * Must be called from composition, since stringResource looks up labelId in the current
     * resources.
     */
    @Composable
    override fun getText() = stringResource(id = labelId)
}
