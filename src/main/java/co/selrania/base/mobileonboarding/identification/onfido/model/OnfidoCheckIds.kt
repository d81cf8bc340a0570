/*
 * Pairs an applicant ID with a check ID; data-class equality compares both.
 */
package co.selrania.base.mobileonboarding.identification.onfido.model

data class OnfidoCheckIds(val applicantId: String, val checkId: String)
