/*
 * Holds one FAQ entry as three Android resource IDs: title, body and url.
 */
package co.selrania.base.support.faq.model

data class SupportFaqCategory(
    val title: Int,
    val body: Int,
    val url: Int
)
