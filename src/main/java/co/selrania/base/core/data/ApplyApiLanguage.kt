package co.selrania.base.core.data

import co.selrania.base.data.models.customer.UserInfo

internal suspend fun DataSyncManager.applyApiLanguage(info: UserInfo) {
    // Apply the user's API language, if one is set
    info.apiLanguage?.let {
        // Only the wrapped value is passed to the language manager.
        languageManager.apiLanguage = it.value
    }
}
