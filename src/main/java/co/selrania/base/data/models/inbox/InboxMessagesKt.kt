/*
 * Picks localized message content for a language code, falling back to English and then to the
 * first entry.
 */
@file:JvmName("InboxMessagesKt")

package co.selrania.base.data.models.inbox

import co.selrania.base.data.models.customer.Language

fun List<InboxMessageLocalizedContent>.forLanguage(language: String): InboxMessageLocalizedContent? {
    // Codes match ignoring case, so "EN" finds "en"; an empty list returns null.
    return find { it.lang.equals(language, ignoreCase = true) } ?: find { it.lang.equals(Language.EN.value, ignoreCase = true) } ?: firstOrNull()
}

fun List<InboxMessageLocalizedContent>.forLanguage(language: Language): InboxMessageLocalizedContent? {
    return forLanguage(language.value)
}
