/*
 * Picks the app language from the device locale list, falling back to the stored API language, and
 * writes the result to persisted preferences and to the application's language. The device locales
 * are checked in order against the supported_languages resource array, and the first one whose
 * language matches wins. Both language properties read and write CorePrefsManager on every access,
 * so nothing is cached here.
 */
package co.selrania.base.core.language

import android.content.Context
import android.os.LocaleList
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.MyBaseApp
import co.selrania.base.R
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.data.models.customer.Language
import java.util.Locale

class LanguageManager(
    private val context: Context,
    private val myBaseApp: MyBaseApp,
    private val corePrefsManager: CorePrefsManager
) {
    private var currentLanguage: String
        get() = corePrefsManager.language
        set(value) { corePrefsManager.language = value }

    var apiLanguage: String
        get() = corePrefsManager.apiLanguage
        set(value) {
            corePrefsManager.apiLanguage = value
        }

    fun updateLanguage() {
        val supportedLanguages = context.resources.getStringArray(R.array.supported_languages)
            .map { Locale(it) }
        val systemDefaultLocales = context.resources.configuration.locales
        val systemDefaultLocalesSize = systemDefaultLocales.size()

        // An empty device locale list, or one with no supported language, falls back to the API
        // language tag; Locale.forLanguageTag always returns a Locale, so the block below runs
        // whenever that fallback is used.
        val selectedLocale: Locale? = (if (systemDefaultLocalesSize == 0) {
            null
        } else {
            getSystemDefaultLocale(systemDefaultLocales, supportedLanguages)
        }) ?: getApiLangLocale()

        selectedLocale?.let {
            // Only the language part is compared, so a selected nl_BE against a stored "nl" causes
            // no write; a selected fr_BE against "nl" stores "fr".
            if (it.language != Locale(currentLanguage).language) {
                currentLanguage = it.language
            }

            // The comparison ignores case, so "NL" and "nl" count as the same and the application
            // language is not reassigned.
            if (!it.language.equals(myBaseApp.language.value, ignoreCase = true)) {
                myBaseApp.language = Language.from(it.language)
            }
        }
        ServiceProvider.get(LoggingService::class.java).log(TAG, "updateLanguage - selected locale:$selectedLocale")
    }

    private fun getSystemDefaultLocale(
        systemDefaultLocales: LocaleList,
        supportedLanguages: List<Locale>
    ): Locale? {
        // The list is in the user's preference order, so the first supported entry wins; the full
        // locale is returned, e.g. fr_BE matches a supported "fr" and keeps its country.
        for (i in 0 until systemDefaultLocales.size()) {
            val currentLocale = systemDefaultLocales[i]
            val isSupportedLocale = supportedLanguages.any {
                it.language == currentLocale.language
            }
            if (isSupportedLocale) {
                return currentLocale
            }
        }
        return null
    }


    private fun getApiLangLocale(): Locale? {
        val apiLanguage = apiLanguage
        return Locale.forLanguageTag(apiLanguage)
    }

    companion object {

        private const val TAG = "LanguageManager"
    }
}
