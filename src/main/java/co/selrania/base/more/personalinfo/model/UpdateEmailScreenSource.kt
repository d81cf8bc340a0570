/*
 * Lists where the email update screen can be opened from, and navigation defaults to OTHER.
 */
package co.selrania.base.more.personalinfo.model

enum class UpdateEmailScreenSource {
  REQUIRED_PID, OPTIONAL_PID, OTHER
}
