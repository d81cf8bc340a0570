/*
 * Singleton CustomerException carrying one fixed message about mismatched birth years.
 */
package co.selrania.base.data.models.customer

object BirthYearMismatchException :
    CustomerException("Year of birth of initial contact does not match year of birth in NRN.")
