package co.selrania.base.core.util

import android.content.Context
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.data.models.customer.Language
import java.util.Locale

/**
 * The language the app shows its texts in, as LanguageManager stored it; readable before Koin
 * starts (attachBaseContext).
 */
fun Context.getLanguage(): Language = Language.from(CorePrefsManager(this).language)

/**
 * The locale of the app's language, for formatting dates and numbers as the texts are shown.
 */
fun Context.getAppLocale(): Locale = Locale(getLanguage().value)
