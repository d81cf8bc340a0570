package co.selrania.base.data.repositories

/**
 * Error code strings for invalid tokens and unsupported documents; the object is private, so only
 * this file can see them.
 */
private object OnfidoErrorCodes {
    const val OnfidoInvalidToken = "ERR-ODIS401"

    const val OnfidoDocumentNotSupported = "ERR-OCGE500"
}
