/*
 * Holds usage entries in four serializable lists, one per category.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

@Serializable
data class UsageItems(
    val monetary: List<UsageItem>,
    val data: List<UsageItem>,
    val text: List<UsageItem>,
    val voice: List<UsageItem>,
) {
    /**
     * Concatenates the lists in the fixed order monetary, data, text, voice; duplicates are kept
     * and empty lists add nothing.
     */
    fun asList(): List<UsageItem> = monetary + data + text + voice
}
