/*
 * A stateless singleton model that selects the version text component.
 */
package co.selrania.base.more.overview

import co.selrania.base.ui.IComponentModel

object VersionTextModel : IComponentModel
