/*
 * Holds composable lambdas as values of a singleton object, so each is built once and the same
 * instance is reused wherever it is passed.
 */
package co.selrania.base.mobileonboarding.order.customermatch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.data.models.customer.CustomerMatchType

internal object CustomerMatchLambdas {
    //region Views
    val loginButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.mobileonboarding_customermatch_cta_login))
    }

    val newCustomerButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.mobileonboarding_customermatch_cta_newcustomer))
    }

    /**
     * Renders CustomerMatchContent from fixed sample values and two empty lambdas, so it needs no
     * real data.
     */
    val customerMatchContentPreview: @Composable () -> Unit = {
        CustomerMatchContent(
            rememberScrollState(),
            "Alex",
            CustomerMatchType.Soft,
            {},
            {}
        )
    }
    //endregion
}
