/*
 * Pairs a required title with a body that may be null.
 */
package co.selrania.base.ui.component.listitem

import co.selrania.base.model.Text

data class TitleBodyPair(
    val title: Text,
    val body: Text?
)
