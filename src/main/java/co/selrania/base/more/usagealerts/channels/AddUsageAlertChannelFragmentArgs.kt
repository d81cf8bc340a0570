/*
 * Carries the one required navigation argument, channelType, and moves it to and from a Bundle or
 * a SavedStateHandle under the key "channelType". toBundle and toSavedStateHandle pick Parcelable
 * or Serializable storage by checking UsageAlertChannelType's class at runtime. fromBundle and
 * fromSavedStateHandle read the same key back and throw IllegalArgumentException when it is
 * missing or holds null. Each of the four methods throws UnsupportedOperationException when the
 * type is neither Parcelable nor Serializable. Writer and reader must use the same key string.
 */
package co.selrania.base.more.usagealerts.channels

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.selrania.base.data.models.usagealert.UsageAlertChannelType
import java.io.Serializable

data class AddUsageAlertChannelFragmentArgs(val channelType: UsageAlertChannelType) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored with
        // putParcelable; the cast only satisfies the method signature.
        if (Parcelable::class.java.isAssignableFrom(UsageAlertChannelType::class.java)) {
            result.putParcelable("channelType", this.channelType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UsageAlertChannelType::class.java)) {
            // An enum type lands in this branch, because java.lang.Enum implements Serializable.
            result.putSerializable("channelType", this.channelType as Serializable)
        } else {
            throw UnsupportedOperationException(UsageAlertChannelType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The storage choice matches toBundle, so either container yields the same stored form for
        // the same type.
        if (Parcelable::class.java.isAssignableFrom(UsageAlertChannelType::class.java)) {
            result.set("channelType", this.channelType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UsageAlertChannelType::class.java)) {
            result.set("channelType", this.channelType as Serializable)
        } else {
            throw UnsupportedOperationException(UsageAlertChannelType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddUsageAlertChannelFragmentArgs {
            // Setting the class loader before reading lets the Bundle rebuild Parcelable values of
            // this app's classes.
            bundle.classLoader = AddUsageAlertChannelFragmentArgs::class.java.classLoader
            val __channelType : UsageAlertChannelType?
            if (bundle.containsKey("channelType")) {
                if (Parcelable::class.java.isAssignableFrom(UsageAlertChannelType::class.java) ||
                        Serializable::class.java.isAssignableFrom(UsageAlertChannelType::class.java)) {
                    // The cast is to the nullable type, so a stored null passes the cast and is
                    // caught by the explicit check below.
                    __channelType = bundle.get("channelType") as UsageAlertChannelType?
                } else {
                    throw UnsupportedOperationException(UsageAlertChannelType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key with a null value gets a different message than a missing key,
                // which lets the two failures be told apart.
                if (__channelType == null) {
                    throw IllegalArgumentException("Argument \"channelType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channelType\" is missing and does not have an android:defaultValue")
            }
            return AddUsageAlertChannelFragmentArgs(__channelType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AddUsageAlertChannelFragmentArgs {
            val __channelType : UsageAlertChannelType?
            if (savedStateHandle.contains("channelType")) {
                if (Parcelable::class.java.isAssignableFrom(UsageAlertChannelType::class.java) ||
                        Serializable::class.java.isAssignableFrom(UsageAlertChannelType::class.java)) {
                    __channelType = savedStateHandle.get<UsageAlertChannelType?>("channelType")
                } else {
                    throw UnsupportedOperationException(UsageAlertChannelType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__channelType == null) {
                    throw IllegalArgumentException("Argument \"channelType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channelType\" is missing and does not have an android:defaultValue")
            }
            return AddUsageAlertChannelFragmentArgs(__channelType)
        }
    }
}
