package co.selrania.base.mobileonboarding.identification.onfido.waiting

import androidx.compose.runtime.Composable
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoViewModel

// Waiting screen in the awaiting state with no-op callbacks
internal val awaitingScreenContent: @Composable () -> Unit = {
    OnfidoWaitingScreen(
        OnfidoViewModel.CheckResultState.Awaiting,
        { },
        { },
        { },
        { }
    )
}
