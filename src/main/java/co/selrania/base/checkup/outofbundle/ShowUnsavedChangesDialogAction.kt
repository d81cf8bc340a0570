/*
 * Sets the shared MutableState flag to true on each call; nothing here resets it.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.runtime.MutableState

internal class ShowUnsavedChangesDialogAction(private val showUnsavedChangesDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
      showUnsavedChangesDialog.value = true
    }
  }
