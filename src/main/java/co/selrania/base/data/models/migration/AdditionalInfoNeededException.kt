/*
 * Exception carrying the MissingInfo list, and its message embeds that list's string form.
 */
package co.selrania.base.data.models.migration

class AdditionalInfoNeededException(
    val missingInfo: List<MissingInfo>
) : Exception("Missing information $missingInfo")
