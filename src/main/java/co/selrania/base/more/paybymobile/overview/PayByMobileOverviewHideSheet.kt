package co.selrania.base.more.paybymobile.overview

import androidx.compose.material.ModalBottomSheetState

/**
 * Hides the cancel confirmation sheet.
 */
suspend fun hideCancelConfirmationSheet(state: ModalBottomSheetState) {
  // Suspends until the hide finishes, so this must run inside a coroutine.
  state.hide()
}
