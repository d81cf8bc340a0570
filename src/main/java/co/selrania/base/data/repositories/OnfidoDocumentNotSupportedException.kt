package co.selrania.base.data.repositories

/**
 * Exception that keeps the rejected document type and issuing country as public properties for
 * callers.
 */
class OnfidoDocumentNotSupportedException(val documentType: String, val issuingCountry: String) :
    RuntimeException("Onfido document type $documentType from issuing country $issuingCountry not supported")
