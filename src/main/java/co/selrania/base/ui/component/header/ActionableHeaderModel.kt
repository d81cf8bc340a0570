/*
 * Carries a required title, an optional body and button, and an optional callback that
 * ActionableHeaderView.bind runs last with the bound view.
 */
package co.selrania.base.ui.component.header

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.core.AfterBindFunction

data class ActionableHeaderModel(
    val title: Text,
    val body: Text? = null,
    val button: PrimaryButtonModel? = null,
    val afterBind: AfterBindFunction<ActionableHeaderView>? = null,
) : IComponentModel
