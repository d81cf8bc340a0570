/*
 * Singleton exception for a SIM number that fails the stated format.
 */
package co.selrania.base.mybase.mobileonboarding

object InvalidSimNumberException : IllegalArgumentException("SIM number is incorrect. It should match regex ([0-9]{13})|([0-9]{4})")
