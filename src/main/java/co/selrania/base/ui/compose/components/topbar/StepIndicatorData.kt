package co.selrania.base.ui.compose.components.topbar

/**
 * Data class for displaying the current steps in the process
 *
 * @property steps sum of steps in the process
 * @property currentStep current step of the process (Index starts at 0!)
 */
data class StepIndicatorData(val steps: Int, val currentStep: Int) {
  init {
    // Allows currentStep to equal steps, while StepIndicator itself requires currentStep below
    // steps.
    require(currentStep <= steps) {
      "Current step \"$currentStep\" can't be higher than amount of steps \"$steps\"."
    }
  }
}
