/*
 * Keeps composable lambdas as shared fields: two draw a right-chevron icon, and the third renders
 * the document type selection content with a new scroll state and a selection callback that does
 * nothing.
 */
package co.selrania.base.mobileonboarding.identification.onfido.documenttype

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import co.selrania.base.ui.compose.theme.MyBaseIcons

object ComposableSingletonsOnfidoDocumentTypeSelectionKt {

    //region Content
    internal val lambda_1: @Composable () -> Unit = {
        MyBaseIcons.ChevronRight()
    }
    internal val lambda_2: @Composable () -> Unit = {
        MyBaseIcons.ChevronRight()
    }
    internal val lambda_3: @Composable () -> Unit = {
        OnfidoDocumentTypeSelectionContent(
            state = rememberScrollState(),
            onDocumentTypeSelected = {}
        )
    }
    //endregion
}
