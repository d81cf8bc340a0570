/*
 * Builds the navigation directions for actionSelectCategory, which carry one ReasonCategory. The
 * private constructor leaves the companion factory as the only way in. The factory wraps the
 * category in a data class whose arguments Bundle is rebuilt every time it is read. The category
 * is stored under the key "category".
 */
package co.selrania.base.support.message

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.selrania.base.R
import co.selrania.base.data.models.support.ReasonCategory
import java.io.Serializable

class SupportMessageCategoryFragmentDirections private constructor() {
    private data class ActionSelectCategory(
        val category: ReasonCategory
    ) : NavDirections {
        override val actionId: Int = R.id.actionSelectCategory

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This tests the declared class, not the instance, and Parcelable wins over
                // Serializable. If ReasonCategory is neither, reading arguments throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ReasonCategory::class.java)) {
                    result.putParcelable("category", this.category as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReasonCategory::class.java)) {
                    result.putSerializable("category", this.category as Serializable)
                } else {
                    throw UnsupportedOperationException(ReasonCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionSelectCategory(category: ReasonCategory): NavDirections =
            ActionSelectCategory(category)
    }
}
