/*
 * Holds the data for one contact row: an optional contact, an optional msisdn, a trailing image,
 * the enabled state and a click listener.
 */
package co.selrania.base.payment.someoneelse

import android.view.View
import co.selrania.base.core.contacts.Contact
import co.selrania.base.model.Image
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel

data class ContactListItemModel(
    val contact: Contact?,
    val msisdn: String?,
    val imageTrailing: Image? = null,
    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    override val onClick: View.OnClickListener? = null
) : IComponentModel, IClickable {

    /**
     * Construction fails when both contact and msisdn are null, so the view always has at least
     * one of them to show as a title.
     */
    init {
        if (msisdn == null && contact == null) {
            throw IllegalArgumentException("msisdn and contact can't both be null")
        }
    }
}
