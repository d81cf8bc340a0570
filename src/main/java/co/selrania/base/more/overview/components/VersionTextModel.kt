/*
 * Carries only whether an app update is available for the version row.
 */
package co.selrania.base.more.overview.components

import co.selrania.base.ui.IComponentModel

data class VersionTextModel(
    val isAppUpdateAvailable: Boolean
) : IComponentModel
