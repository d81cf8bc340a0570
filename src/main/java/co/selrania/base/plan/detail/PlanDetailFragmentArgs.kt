/*
 * Carries the one nullable newPlanId navigation argument between this class and a Bundle or
 * SavedStateHandle, always under the key "newPlanId". The writers store the key even when the id
 * is null, so the readers, which demand that the key exist, accept anything the writers produce.
 */
package co.selrania.base.plan.detail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PlanDetailFragmentArgs(
    val newPlanId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("newPlanId", this.newPlanId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("newPlanId", this.newPlanId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlanDetailFragmentArgs {
            bundle.setClassLoader(PlanDetailFragmentArgs::class.java.classLoader)
            val __newPlanId : String?
            if (bundle.containsKey("newPlanId")) {
                __newPlanId = bundle.getString("newPlanId")
            } else {
                throw IllegalArgumentException("Required argument \"newPlanId\" is missing and does not have an android:defaultValue")
            }
            return PlanDetailFragmentArgs(__newPlanId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlanDetailFragmentArgs {
            val __newPlanId : String?
            if (savedStateHandle.contains("newPlanId")) {
                __newPlanId = savedStateHandle["newPlanId"]
            } else {
                throw IllegalArgumentException("Required argument \"newPlanId\" is missing and does not have an android:defaultValue")
            }
            return PlanDetailFragmentArgs(__newPlanId)
        }
    }
}
