/*
 * Contract for opening the sheet for a destination from a given activity.
 */
package co.selrania.base.core.sheet

import androidx.appcompat.app.AppCompatActivity

interface SheetManager {
    fun openSheet(destination: SheetDestination, activity: AppCompatActivity)
}
