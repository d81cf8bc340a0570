/*
 * Serializable enum of six detail categories, which kotlinx serialization encodes by their
 * constant names.
 */
package co.selrania.base.data.models.migration

import kotlinx.serialization.Serializable

@Serializable
enum class DetailType {
    Credit,
    General,
    Data,
    Call,
    Text,
    Mms
}
