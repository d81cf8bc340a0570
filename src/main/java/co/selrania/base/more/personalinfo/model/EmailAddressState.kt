/*
 * Models the state of the email address field, where isMissing is true only for Optional and false
 * for Idle, Loading, NotApplicable and Error.
 */
package co.selrania.base.more.personalinfo.model

import co.selrania.base.core.util.ErrorMessage

sealed class EmailAddressState {
  object Idle : EmailAddressState()
  object Loading : EmailAddressState()
  object NotApplicable : EmailAddressState()
  object Optional : EmailAddressState()
  data class Error(val message: ErrorMessage) : EmailAddressState()

  val isMissing get() = this is Optional
}
