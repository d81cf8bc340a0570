/*
 * Lists the account types offered as radio choices on the port-in screen, each with its label
 * resource.
 */
package co.selrania.base.mobileonboarding.activation.input.portin

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.ui.compose.components.radio.RadioListItemModel

/**
 * The account the number to keep comes from, as the port-in screen offers it.
 */
enum class PortInType(@StringRes private val labelResId: Int) : RadioListItemModel {
    /**
     * The first entry, and the default that the port-in view model starts with.
     */
    Prepaid(R.string.mobileonboarding_activationportininput_accounttype_prepaid),
    Postpaid(R.string.mobileonboarding_activationportininput_accounttype_postpaid),
    PostpaidBusiness(R.string.mobileonboarding_activationportininput_accounttype_postpaidbusiness);

    /**
     * stringResource needs composition, so labels can be read only from composable code.
     */
    @Composable
    override fun getText(): String = stringResource(labelResId)
}
