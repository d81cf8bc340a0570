/*
 * Lets a node declare only what it supports: every member but title has a default. hasSubtitle and
 * hasIcon derive from the subtitle and the icon.
 */
package co.selrania.dexter

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * One entry of a module in the Dexter screen: a title, optionally a subtitle and an icon, and the
 * ways it can be opened.
 */
interface DexterNode {
    val title: String

    val subtitle: String?
        get() = null

    /**
     * Zero means no icon, because hasIcon tests for it.
     */
    @get:DrawableRes
    val icon: Int
        get() = 0

    fun hasSubtitle(): Boolean = !subtitle.isNullOrEmpty()

    fun hasIcon(): Boolean = icon != 0

    fun openFullscreen(activityContext: Context) {}

    fun openOverlay() {}

    fun openWebpage() {}

    fun canOpenFullscreen(): Boolean = false

    fun canOpenOverlay(): Boolean = false

    fun canOpenWebpage(): Boolean = false
}
