/*
 * Singleton RuntimeException with a fixed message for an unrecognized active privacy setting.
 */
package co.selrania.base.data.models.customer

object UnknownPrivacySettingException : RuntimeException("Active privacy setting is not known")
