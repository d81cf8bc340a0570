/*
 * Marker type with no members; its values are what SheetManager.openSheet receives.
 */
package co.selrania.base.core.sheet

interface SheetDestination
