package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Year of birth of initial contact does not match year of birth in NRN.
 */
object BirthYearMismatchException : CustomerException(
    "Year of birth of initial contact does not match year of birth in NRN."
)
