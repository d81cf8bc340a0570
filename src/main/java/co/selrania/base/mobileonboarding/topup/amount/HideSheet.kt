/*
 * Suspends the caller while the modal bottom sheet hides, so it needs a coroutine.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
