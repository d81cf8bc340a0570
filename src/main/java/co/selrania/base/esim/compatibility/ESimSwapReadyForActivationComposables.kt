package co.selrania.base.esim.compatibility

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.ui.compose.theme.MyBaseTheme

object ESimSwapReadyForActivationComposables {

    /**
     * Renders at a fixed 345dp width.
     */
    @Preview(widthDp = 345)
    @Composable
    fun ESimSwapReadyForActivationView_NotBusy() {
        MyBaseTheme {
            // An idle email check and no-op actions show the screen with no check in progress.
            ESimSwapReadyForActivationContent(
                msisdn = "0488776655",
                emailCheckState = GenericState.Idle(),
                onContinueClick = {},
                navigateUp = {},
            )
        }
    }
}
