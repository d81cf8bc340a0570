/*
 * Maps the three theme choices to AppCompat night-mode constants and back, so that a choice can be
 * stored and applied as an int.
 */
package co.selrania.base.more.darktheme

import androidx.appcompat.app.AppCompatDelegate

enum class DarkThemeSetting {
    System,
    Light,
    Dark;

    fun toNightMode() = when (this) {
        System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        Light -> AppCompatDelegate.MODE_NIGHT_NO
        Dark -> AppCompatDelegate.MODE_NIGHT_YES
    }

    companion object {
        /**
         * Any int other than MODE_NIGHT_NO or MODE_NIGHT_YES, including unknown values, maps to
         * System.
         */
        fun fromNightMode(nightMode: Int) = when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> Light
            AppCompatDelegate.MODE_NIGHT_YES -> Dark
            else -> System
        }
    }
}
