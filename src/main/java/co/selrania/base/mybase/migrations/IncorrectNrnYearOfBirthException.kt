/*
 * Singleton exception for when a known birthdate contradicts the NRN's year.
 */
package co.selrania.base.mybase.migrations

object IncorrectNrnYearOfBirthException : Exception("Known birthdate does not match with year in NRN")
