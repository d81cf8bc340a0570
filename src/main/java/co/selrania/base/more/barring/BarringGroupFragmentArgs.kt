/*
 * Carries the single group-type argument for the barring group screen and converts it to and from
 * a Bundle or SavedStateHandle under the key "groupType". The write methods choose Parcelable or
 * Serializable storage by inspecting the argument's class. The read methods cast the stored value
 * back, so the key must stay identical in all four methods. Reading fails fast with an exception
 * when the key is absent or holds null, because the argument has no default.
 */
package co.selrania.base.more.barring

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.selrania.base.data.models.barring.BarringSettingGroupType
import java.io.Serializable

/**
 * The field is non-null, so every factory below either returns a complete instance or throws.
 */
data class BarringGroupFragmentArgs(
  val groupType: BarringSettingGroupType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not on the value, so the same branch runs on every call;
    // Parcelable wins when the class implements both.
    if (Parcelable::class.java.isAssignableFrom(BarringSettingGroupType::class.java)) {
      result.putParcelable("groupType", this.groupType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BarringSettingGroupType::class.java)) {
      result.putSerializable("groupType", this.groupType as Serializable)
    } else {
      throw UnsupportedOperationException(BarringSettingGroupType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle, writing into a fresh handle under the same key so fromSavedStateHandle can
   * read it back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BarringSettingGroupType::class.java)) {
      result.set("groupType", this.groupType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BarringSettingGroupType::class.java)) {
      result.set("groupType", this.groupType as Serializable)
    } else {
      throw UnsupportedOperationException(BarringSettingGroupType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BarringGroupFragmentArgs {
      // Sets the class loader before reading, so a Parcelable value is unmarshalled with this
      // app's classes.
      bundle.classLoader = BarringGroupFragmentArgs::class.java.classLoader
      val __groupType : BarringSettingGroupType?
      if (bundle.containsKey("groupType")) {
        if (Parcelable::class.java.isAssignableFrom(BarringSettingGroupType::class.java) ||
            Serializable::class.java.isAssignableFrom(BarringSettingGroupType::class.java)) {
          // A plain cast of whatever is stored; a value of another type under this key throws
          // ClassCastException here.
          __groupType = bundle.get("groupType") as BarringSettingGroupType?
        } else {
          throw UnsupportedOperationException(BarringSettingGroupType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present but null value is rejected separately from an absent key, so each case gets
        // its own message.
        if (__groupType == null) {
          throw IllegalArgumentException("Argument \"groupType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"groupType\" is missing and does not have an android:defaultValue")
      }
      return BarringGroupFragmentArgs(__groupType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BarringGroupFragmentArgs {
      val __groupType : BarringSettingGroupType?
      if (savedStateHandle.contains("groupType")) {
        if (Parcelable::class.java.isAssignableFrom(BarringSettingGroupType::class.java) ||
            Serializable::class.java.isAssignableFrom(BarringSettingGroupType::class.java)) {
          // Read as Any? and cast, with the same missing-key and null rules as fromBundle.
          __groupType = savedStateHandle.get<Any?>("groupType") as BarringSettingGroupType?
        } else {
          throw UnsupportedOperationException(BarringSettingGroupType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__groupType == null) {
          throw IllegalArgumentException("Argument \"groupType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"groupType\" is missing and does not have an android:defaultValue")
      }
      return BarringGroupFragmentArgs(__groupType)
    }
  }
}
