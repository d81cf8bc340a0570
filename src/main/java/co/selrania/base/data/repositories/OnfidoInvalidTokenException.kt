package co.selrania.base.data.repositories

/**
 * Exception that carries no data; its fixed message is the only detail.
 */
class OnfidoInvalidTokenException : RuntimeException("JWT token is expired or not valid")
