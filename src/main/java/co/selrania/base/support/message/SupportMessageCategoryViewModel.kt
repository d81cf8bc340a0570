/*
 * Loads the message reason categories from the repository once, when the view model is built, and
 * finds the reasons belonging to a given category.
 */
package co.selrania.base.support.message

import androidx.lifecycle.ViewModel
import co.selrania.base.data.models.support.MessageReason
import co.selrania.base.data.models.support.ReasonCategory
import co.selrania.base.data.repositories.SupportMessageRepository

class SupportMessageCategoryViewModel(messagingRepo: SupportMessageRepository) : ViewModel() {

    val reasonCategories = messagingRepo.getMessageReasons()

    fun getReasonsForCategory(category: ReasonCategory): List<MessageReason> {
        // The first category equal to the one passed wins, and with no match the !! throws
        // NullPointerException.
        return reasonCategories.find { it.category == category }!!.items
    }
}
