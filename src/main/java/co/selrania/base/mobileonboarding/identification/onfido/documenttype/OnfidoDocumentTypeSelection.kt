/*
 * Shows the identification step's screen, where the user picks identity card or passport. A tap on
 * either row reports the matching OnfidoDocumentType to the caller. The public entry wraps the
 * content in MOScaffold for the Identification step and passes along the back and FAQ callbacks.
 * The scaffold supplies the ScrollState that the content scrolls with.
 */
package co.selrania.base.mobileonboarding.identification.onfido.documenttype

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * Holds no state of its own: the document choice, back navigation and FAQ opening all go straight
 * to the caller's lambdas.
 */
@Composable
fun OnfidoDocumentTypeSelection(
    onDocumentTypeSelected: (OnfidoDocumentType) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    MOScaffold(
        scaffoldState = rememberMOScaffoldState(MOFlowStep.Identification),
        navigateUp = navigateUp,
        openFaq = openFaq,
        content = { OnfidoDocumentTypeSelectionContent(it, onDocumentTypeSelected) },
    )
}

/**
 * Kept apart from the scaffold so that it can be rendered with any ScrollState, as the preview
 * does.
 */
@Composable
internal fun OnfidoDocumentTypeSelectionContent(
    state: ScrollState,
    onDocumentTypeSelected: (OnfidoDocumentType) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Only this inner column scrolls, using the given state, while the outer one fills the
        // available space.
        Column(
            modifier = Modifier.verticalScroll(state)
        ) {
            HeaderText(stringResource(id = R.string.mobileonboarding_identification_onfido_documenttypeselection_header))

            Text(
                text = stringResource(id = R.string.mobileonboarding_identification_onfido_documenttypeselection_description),
                modifier = Modifier
                    .padding(horizontal = MyBaseContentPadding.horizontal)
                    .padding(top = 24.dp, bottom = 34.dp),
            )

            // The icons have a null contentDescription, so accessibility services announce only
            // the title and body texts of each row.
            ListItem(
                text = stringResource(id = R.string.mobileonboarding_identification_onfido_documenttypeselection_identitycard_title),
                textSecondary = stringResource(id = R.string.mobileonboarding_identification_onfido_documenttypeselection_identitycard_body),
                leading = { Icon(painter = painterResource(id = R.drawable.ic_identitycard), contentDescription = null) },
                onClick = { onDocumentTypeSelected(OnfidoDocumentType.IdentityCard) },
            )

            ListItem(
                text = stringResource(id = R.string.mobileonboarding_identification_onfido_documenttypeselection_passport_title),
                textSecondary = stringResource(id = R.string.mobileonboarding_identification_onfido_documenttypeselection_passport_body),
                leading = { Icon(painter = painterResource(id = R.drawable.ic_passport), contentDescription = null) },
                onClick = { onDocumentTypeSelected(OnfidoDocumentType.Passport) },
            )
        }
    }
}

@Preview
@Composable
private fun PreviewOnfidoStepsOverview() {
    MyBaseTheme {
        // Renders the content unscrolled at offset 0. The empty trailing lambda is
        // onDocumentTypeSelected, so tapping a row in the preview does nothing.
        OnfidoDocumentTypeSelectionContent(
            state = ScrollState(0),
        ) { }
    }
}
