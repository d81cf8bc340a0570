/*
 * Keeps composable lambdas for the Onfido terms screen as properties of one object, so each is
 * created once and reused; the text lambdas look up their string resources only when invoked.
 */
package co.selrania.base.mobileonboarding.identification.onfido.terms

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.ui.compose.components.divider.MyBaseDivider

@Suppress("ktlint")
internal object ComposableSingletonsOnfidoTerms {
    //@formatter:off
    val ctaButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.mobileonboarding_identification_onfido_terms_cta))
    }

    /**
     * The ColumnScope receiver means it can only be invoked from inside a column scope.
     */
    val firstItemBody: @Composable ColumnScope.() -> Unit = {
        Text(text = stringResource(R.string.mobileonboarding_identification_onfido_terms_item_1_body))
    }

    val primaryDivider = @Composable {
        // The colour is read from MaterialTheme when composed, so it follows the enclosing theme.
        MyBaseDivider(backgroundColor = MaterialTheme.colors.primary)
    }

    val emptyTermsContent = @Composable {
        OnfidoTermsContent(
            scrollState = rememberScrollState(),
            onTermsAccepted = {},
            onUriClick = {}
        )
    }
    //@formatter:on
}
