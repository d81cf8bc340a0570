/*
 * A single shared RuntimeException signalling that the active privacy setting is unknown.
 */
package co.selrania.base.repositories.user.model

object UnknownPrivacySettingException : RuntimeException("Active privacy setting is not known")
