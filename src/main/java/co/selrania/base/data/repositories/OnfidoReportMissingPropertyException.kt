package co.selrania.base.data.repositories

/**
 * The missing property's name is used only in the message and is not kept as a field.
 */
class OnfidoReportMissingPropertyException(propertyName: String) :
    RuntimeException("Required property $propertyName is missing from Onfido report")
