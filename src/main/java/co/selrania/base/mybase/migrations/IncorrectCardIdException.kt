package co.selrania.base.mybase.migrations

/**
 * Raised when Card ID Number is not correct.
 */
object IncorrectCardIdException : Exception("CardID number is incorrect")
