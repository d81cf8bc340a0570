/*
 * Holds three composable lambdas: a right-chevron icon with no content description, and two
 * OrderEdit screens for the online flow, one per use case. Both screen lambdas get an
 * OrderEditViewModel from Koin, pass a null scroll state and use empty click handlers. The fields
 * are var, so other code can replace them.
 */
package co.selrania.base.mobileonboarding.order.edit

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.R
import co.selrania.base.mobileonboarding.MOFlowType
import org.koin.androidx.compose.getViewModel

internal object ComposableSingletonsOrderEdit {

    //region composable lambdas

    internal var lambda1: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ico_24_chevron_right),
            contentDescription = null
        )
    }

    /**
     * Edit use case; the edit, mail and phone-number callbacks do nothing here.
     */
    internal var lambda2: @Composable () -> Unit = {
        OrderEdit(
            flowType = MOFlowType.Online,
            useCase = OrderEditData.UseCase.OrderEdit,
            scrollState = null,
            viewModel = getViewModel<OrderEditViewModel>(),
            onEditClick = {},
            onMailClick = {},
            onPhoneNumberClick = {},
        )
    }

    /**
     * Matches lambda2 except it uses the MissingInfo use case.
     */
    internal var lambda3: @Composable () -> Unit = {
        OrderEdit(
            flowType = MOFlowType.Online,
            useCase = OrderEditData.UseCase.MissingInfo,
            scrollState = null,
            viewModel = getViewModel<OrderEditViewModel>(),
            onEditClick = {},
            onMailClick = {},
            onPhoneNumberClick = {},
        )
    }

    //endregion
}
