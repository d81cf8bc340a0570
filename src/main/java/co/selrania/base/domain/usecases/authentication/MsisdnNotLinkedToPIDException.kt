package co.selrania.base.domain.usecases.authentication

/**
 * Special exception type, specifically for MSISDN login attempt,
 * i.e. when the MSISDN used to login is not or no longer linked to a PID
 */
object MsisdnNotLinkedToPIDException : LoginException(
    code = "JWT_RED_501",
    reason = "MSISDN is not linked to a PID or MSISDN is linked to a PID that has status DELETED"
)
