/*
 * Preview-only composable lambdas kept as singletons. contactInfoInputPreview wraps
 * contactInfoInputPreviewContent in an AnimatedVisibility that is always visible.
 */
package co.selrania.base.mobileonboarding.identification.onfido.contactinfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import co.selrania.base.R
import androidx.compose.ui.res.stringResource
import co.selrania.base.mobileonboarding.MOFlowType

internal object ComposableSingletonsOnfidoContactInfoInput {

    /**
     * Button label lambda; its RowScope receiver lets it serve as button content.
     */
    val continueButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.mobileonboarding_identification_onfido_contactinfoinput_cta_continue))
    }

    /**
     * Needs the AnimatedVisibilityScope receiver that the wrapper provides, and builds a new
     * GreyChannel view model with a no-op callback.
     */
    val contactInfoInputPreviewContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        OnfidoContactInfoInputContent(
            rememberScrollState(),
            true,
            OnfidoContactInfoInputViewModel(MOFlowType.GreyChannel),
            {},
        )
    }

    val contactInfoInputPreview: @Composable () -> Unit = {
        AnimatedVisibility(
            visible = true,
            content = contactInfoInputPreviewContent,
        )
    }
}
