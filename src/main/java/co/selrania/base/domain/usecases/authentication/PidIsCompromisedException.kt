package co.selrania.base.domain.usecases.authentication

/**
 * Special exception type, specifically for trying to access an account,
 * i.e. when the PID used to login has the status COMPROMISED
 */
object PidIsCompromisedException : LoginException(
    code = "JWT_RED_502",
    reason = "MSISDN is linked to a PID that has status COMPROMISED"
)
