/*
 * Converts the one required argument, categoryType, between this data class and a Bundle or
 * SavedStateHandle, in both directions. All four methods use the literal key "categoryType", so
 * that string must stay identical everywhere for a round trip to work. The storage form is chosen
 * at run time by testing whether UsageAlertCategoryType is assignable to Parcelable first, then
 * Serializable; if neither holds, every method throws UnsupportedOperationException. Both readers
 * reject a missing key or a null value with IllegalArgumentException, so a built instance always
 * holds a non-null categoryType.
 */
package co.selrania.base.more.usagealerts

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.selrania.base.data.models.usagealert.UsageAlertCategoryType
import java.io.Serializable

data class UsageAlertCategoryFragmentArgs(
  public val categoryType: UsageAlertCategoryType
) : NavArgs {
  /**
   * Parcelable is tested before Serializable, so a type implementing both is written with
   * putParcelable; each cast holds because the matching check just passed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(UsageAlertCategoryType::class.java)) {
      result.putParcelable("categoryType", this.categoryType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UsageAlertCategoryType::class.java)) {
      result.putSerializable("categoryType", this.categoryType as Serializable)
    } else {
      throw UnsupportedOperationException(UsageAlertCategoryType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Same branch order and key as toBundle, so a handle built here can be read back by
   * fromSavedStateHandle.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UsageAlertCategoryType::class.java)) {
      result.set("categoryType", this.categoryType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UsageAlertCategoryType::class.java)) {
      result.set("categoryType", this.categoryType as Serializable)
    } else {
      throw UnsupportedOperationException(UsageAlertCategoryType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): UsageAlertCategoryFragmentArgs {
      // Setting this class's loader lets the Bundle unmarshal a parcelled app class; without it,
      // reading a custom Parcelable can fail to find the class.
      bundle.setClassLoader(UsageAlertCategoryFragmentArgs::class.java.classLoader)
      val __categoryType : UsageAlertCategoryType?
      if (bundle.containsKey("categoryType")) {
        if (Parcelable::class.java.isAssignableFrom(UsageAlertCategoryType::class.java) ||
            Serializable::class.java.isAssignableFrom(UsageAlertCategoryType::class.java)) {
          __categoryType = bundle.get("categoryType") as UsageAlertCategoryType?
        } else {
          throw UnsupportedOperationException(UsageAlertCategoryType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Reached when the key exists but holds null, for example after
        // putParcelable("categoryType", null).
        if (__categoryType == null) {
          throw IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryType\" is missing and does not have an android:defaultValue")
      }
      return UsageAlertCategoryFragmentArgs(__categoryType)
    }

    /**
     * Unlike fromBundle, no class loader is set; the handle returns the stored object directly,
     * and the same missing-key and null checks apply.
     */
    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        UsageAlertCategoryFragmentArgs {
      val __categoryType : UsageAlertCategoryType?
      if (savedStateHandle.contains("categoryType")) {
        if (Parcelable::class.java.isAssignableFrom(UsageAlertCategoryType::class.java) ||
            Serializable::class.java.isAssignableFrom(UsageAlertCategoryType::class.java)) {
          __categoryType = savedStateHandle.get<UsageAlertCategoryType?>("categoryType")
        } else {
          throw UnsupportedOperationException(UsageAlertCategoryType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__categoryType == null) {
          throw IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryType\" is missing and does not have an android:defaultValue")
      }
      return UsageAlertCategoryFragmentArgs(__categoryType)
    }
  }
}
