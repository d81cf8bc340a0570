/*
 * Style resource and logo-animation flag that LoadingView applies on every bind.
 */
package co.selrania.base.ui.component.loading

import androidx.annotation.StyleRes
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.R

data class LoadingModel(
    @StyleRes
    val theme: Int = R.style.Theme_MyBase,
    val animateLogo: Boolean = false
) : IComponentModel
