/*
 * Exception naming a required property absent from an Onfido report.
 */
package co.selrania.base.mybase.mobileonboarding

class OnfidoReportMissingPropertyException(propertyName: String) :
    RuntimeException("Required property $propertyName is missing from Onfido report")
