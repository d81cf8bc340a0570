/*
 * String constants for ConsultData.type; because that field is a plain String, values outside
 * these three still deserialize.
 */
package co.selrania.base.data.models.usage

object ConsultDataType {
    const val STANDARD: String = "STANDARD"
    const val BASED_ON_YOU: String = "BASED_ON_YOU"
    const val BASED_ON_YOU_UNLIMITED: String = "BASED_ON_YOU_UNLIMITED"
}
