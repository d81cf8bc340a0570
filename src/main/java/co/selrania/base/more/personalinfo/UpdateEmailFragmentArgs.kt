/*
 * Carries one navigation argument, the screen source enum, between a typed object, an Android
 * Bundle and a SavedStateHandle. toBundle and toSavedStateHandle store it under the
 * "updateEmailScreenSource" key, and fromBundle and fromSavedStateHandle read that same key back,
 * so writer and reader must agree on the string. A missing key falls back to OTHER, the same as
 * the constructor default. A key that is present but holds null throws IllegalArgumentException.
 */
package co.selrania.base.more.personalinfo

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.selrania.base.more.personalinfo.model.UpdateEmailScreenSource
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class UpdateEmailFragmentArgs(
  val updateEmailScreenSource: UpdateEmailScreenSource = UpdateEmailScreenSource.OTHER
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // UpdateEmailScreenSource is a Kotlin enum, so it is Serializable through java.lang.Enum and
    // not Parcelable, and the putSerializable branch is the one that runs.
    if (Parcelable::class.java.isAssignableFrom(UpdateEmailScreenSource::class.java)) {
      result.putParcelable("updateEmailScreenSource", this.updateEmailScreenSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UpdateEmailScreenSource::class.java)) {
      result.putSerializable("updateEmailScreenSource", this.updateEmailScreenSource as
          Serializable)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UpdateEmailScreenSource::class.java)) {
      result.set("updateEmailScreenSource", this.updateEmailScreenSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UpdateEmailScreenSource::class.java)) {
      result.set("updateEmailScreenSource", this.updateEmailScreenSource as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): UpdateEmailFragmentArgs {
      // The class loader is set before any read so the bundle can deserialize the app's own enum
      // class.
      bundle.classLoader = UpdateEmailFragmentArgs::class.java.classLoader
      val __updateEmailScreenSource : UpdateEmailScreenSource?
      if (bundle.containsKey("updateEmailScreenSource")) {
        if (Parcelable::class.java.isAssignableFrom(UpdateEmailScreenSource::class.java) ||
            Serializable::class.java.isAssignableFrom(UpdateEmailScreenSource::class.java)) {
          // The value is cast to a nullable type so the null check below can raise a clear error
          // instead of a cast failure.
          __updateEmailScreenSource = bundle.get("updateEmailScreenSource") as
              UpdateEmailScreenSource?
          if (__updateEmailScreenSource == null) {
            throw IllegalArgumentException("Argument \"updateEmailScreenSource\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(UpdateEmailScreenSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // For example, a bundle with no arguments at all produces UpdateEmailFragmentArgs(OTHER).
        __updateEmailScreenSource = UpdateEmailScreenSource.OTHER
      }
      return UpdateEmailFragmentArgs(__updateEmailScreenSource)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpdateEmailFragmentArgs {
      val __updateEmailScreenSource : UpdateEmailScreenSource?
      if (savedStateHandle.contains("updateEmailScreenSource")) {
        if (Parcelable::class.java.isAssignableFrom(UpdateEmailScreenSource::class.java) ||
            Serializable::class.java.isAssignableFrom(UpdateEmailScreenSource::class.java)) {
          // The value is read as nullable, so a key stored with null passes contains() and then
          // fails the check below.
          __updateEmailScreenSource = savedStateHandle.get<UpdateEmailScreenSource?>("updateEmailScreenSource")
          if (__updateEmailScreenSource == null) {
            throw IllegalArgumentException("Argument \"updateEmailScreenSource\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(UpdateEmailScreenSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __updateEmailScreenSource = UpdateEmailScreenSource.OTHER
      }
      return UpdateEmailFragmentArgs(__updateEmailScreenSource)
    }
  }
}
