package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Email Id is invalid or exceeds the limit of 80 characters
 */
object InvalidEmailException : CustomerException("Email Id is invalid or exceeds the limit of 80 characters")
