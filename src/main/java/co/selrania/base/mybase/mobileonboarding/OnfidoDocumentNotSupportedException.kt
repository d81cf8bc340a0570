/*
 * Exception carrying the unsupported Onfido document type and issuing country as properties.
 */
package co.selrania.base.mybase.mobileonboarding

class OnfidoDocumentNotSupportedException(
    val documentType: String,
    val issuingCountry: String
) : RuntimeException("Onfido document type $documentType from issuing country $issuingCountry not supported")
