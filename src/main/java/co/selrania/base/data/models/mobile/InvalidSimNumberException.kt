/*
 * Singleton SimException whose fixed message states the regex that SIM numbers must match.
 */
package co.selrania.base.data.models.mobile

object InvalidSimNumberException : SimException(
    message = "SIM number is incorrect. It should match regex ((893203)[0-9]{13})|([0-9]{13})|([0-9]{4})"
)
