/*
 * Shared Compose state holding the last step the indicator showed and whether it is visible.
 */
package co.selrania.base.ui.compose.components.topbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal object StepIndicatorState {

  var isVisible by mutableStateOf(false)
    private set

  /**
   * -1 means no step shown yet.
   */
  var currentStep by mutableStateOf(-1)
    private set

  fun set(current: Int) {
    currentStep = current
    isVisible = true
  }

  fun reset() {
    currentStep = -1
    isVisible = false
  }

}
