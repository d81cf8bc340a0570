/*
 * A single shared exception instance for a required address field left blank.
 */
package co.selrania.base.mobileonboarding.core

object AddressRequiredFieldMissing: RuntimeException("Required address field is left blank.")
