/*
 * Holds fixed composable lambdas for SimTypeSelection: two right-chevron icons and a preview.
 * Because they are object properties, each lambda is built once and the same instance is reused
 * wherever it is used.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.R

internal object SimTypeSelectionComposables {

    /**
     * @see SimTypeSelection
     */
    val PrimaryValueChevron = @Composable {
        // A null content description marks the chevron as decorative, so accessibility services
        // skip it.
        Icon(
            painter = painterResource(R.drawable.ico_24_chevron_right),
            contentDescription = null
        )
    }

    /**
     * @see SimTypeSelection
     */
    val SecondaryValueChevron = @Composable {
        Icon(
            painter = painterResource(R.drawable.ico_24_chevron_right),
            contentDescription = null
        )
    }

    /**
     * @see SimTypeSelection
     */
    val Preview = @Composable {
        // Renders with eSIM compatibility off, and the empty callbacks make every tap do nothing.
        SimTypeSelection(
            isESimCompatible = false,
            onSimTypeClick = { /* NOOP */ },
            navigateUp = { /* NOOP */ },
            openFaq = { /* NOOP */ },
        )
    }
}
