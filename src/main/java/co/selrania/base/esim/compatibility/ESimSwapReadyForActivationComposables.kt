package co.selrania.base.esim.compatibility

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.core.generic.viewmodel.GenericState

object ESimSwapReadyForActivationComposables {

    /**
     * Renders at a fixed 345dp width.
     */
    @Preview(widthDp = 345)
    @Composable
    fun ESimSwapReadyForActivationView_NotBusy() {
        BatmanTheme {
            // An idle resend state and no-op actions show the screen with no resend in progress.
            ESimSwapReadyForActivationContent(
                msisdn = "0488776655",
                resendRequest = GenericState.Idle(),
                resendEsimQrCodeAction = {},
                troubleshootingAction = {},
            )
        }
    }
}
