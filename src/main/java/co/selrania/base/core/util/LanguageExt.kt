package co.selrania.base.core.util

import android.content.Context
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.data.models.customer.Language

/**
 * The language the app shows its texts in, as LanguageManager stored it; readable before Koin
 * starts (attachBaseContext).
 */
fun Context.getLanguage(): Language = Language.from(CorePrefsManager(this).language)
