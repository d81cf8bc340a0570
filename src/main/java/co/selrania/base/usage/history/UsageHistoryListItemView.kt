/*
 * Renders one usage history row by wrapping a ListItemView and filling it from the entry in a
 * UsageHistoryListItemModel. bind gathers the icon, title, timestamp, currency cost and, for calls
 * only, a duration into one ListItemModel. It then may replace the title with a contact's name.
 * The lookup runs after the first bind, so the row keeps the title from getTitle when no contact
 * matches.
 */
package co.selrania.base.usage.history

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.hasPermission
import co.selrania.base.data.models.usage.UsageHistoryType
import co.selrania.base.model.Image
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.listitem.ListItemView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.format.DateTimeFormatter

class UsageHistoryListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context, attributeSet, defStyleAttr, defStyleRes
), IComponentView<UsageHistoryListItemModel>, KoinComponent {

    private val listItemView by lazy { ListItemView(context) }
    private val contactsManager: ContactsManager by inject()

    /**
     * The lazy child view is created here by addView, so it already exists when bind is called.
     */
    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(listItemView)
    }

    override fun bind(model: UsageHistoryListItemModel) {
        val usage = model.usage
        val image = Image.fromDrawableRes(usage.iconRes)
        val title = usage.getTitle(context)
        val description = DateTimeFormatUtil.format(context, usage.timestamp, DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")).toText()
        val amount = usage.cost.formatAsCurrency().toText()

        // fill duration for calls
        val duration = if (usage.type == UsageHistoryType.VOICE) {
            usage.duration
        } else null

        val listItemModel = ListItemModel(
            title,
            description,
            amount,
            duration,
            image
        )
        listItemView.bind(listItemModel)

        val msisdn = usage.recipient
        // The lookup is skipped without a recipient or without READ_CONTACTS permission.
        if (!msisdn.isNullOrBlank() && context.hasPermission(Manifest.permission.READ_CONTACTS)) {
            // A null display name leaves bind through the return, and the earlier title stays.
            contactsManager.getContactForMsisdn(msisdn)?.let { contact ->
                listItemView.setTitle(contact.displayName.toTextOrNull() ?: return)
            }
        }
    }
}
