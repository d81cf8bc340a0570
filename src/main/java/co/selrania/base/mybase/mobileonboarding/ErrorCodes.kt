/*
 * Backend error codes for Onfido token and document failures.
 */
package co.selrania.base.mybase.mobileonboarding

internal object ErrorCodes {
    const val OnfidoInvalidToken = "ERR-ODIS401"
    const val OnfidoDocumentNotSupported = "ERR-OCGE500"
}
