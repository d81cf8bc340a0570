/*
 * Holds the current theme choice, seeded from the saved night mode. When a new choice comes in, it
 * updates the flow, saves the matching mode and applies it app-wide.
 */
package co.selrania.base.more.darktheme

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import co.selrania.base.core.data.CorePrefsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DarkThemeSettingViewModel(private val corePrefsManager: CorePrefsManager) : ViewModel() {

    private val _darkThemeSetting =
        MutableStateFlow(DarkThemeSetting.fromNightMode(corePrefsManager.nightMode))
    val darkThemeSetting: StateFlow<DarkThemeSetting> = _darkThemeSetting

    /**
     * Picking the current value again emits nothing, since a StateFlow skips equal values, but the
     * mode is still saved and applied.
     */
    fun onDarkThemeSettingClick(setting: DarkThemeSetting) {
        _darkThemeSetting.value = setting

        setting.toNightMode().let {
            corePrefsManager.nightMode = it
            AppCompatDelegate.setDefaultNightMode(it)
        }
    }
}
