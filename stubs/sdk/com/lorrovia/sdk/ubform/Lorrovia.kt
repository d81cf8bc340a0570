// Stand-in for the feedback-form SDK (not served by any registry). No form server can be reached:
// initialising reports ready at once, events are kept but start no campaign, and a form load fails.
package com.lorrovia.sdk.ubform

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.sdk.form.FormType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

interface LorroviaReadyCallback {
    fun onLorroviaInitialized()
}

interface LorroviaFormCallback {
    fun formLoadSuccess(form: com.lorrovia.sdk.ubform.sdk.form.FormClient)
    fun formLoadFail()
    fun mainButtonTextUpdated(text: String)
}

class FeedbackResult(val isSent: Boolean, val rating: Int)

class ClosingFormData(val feedbackResult: FeedbackResult)

object Lorrovia {
    var customVariables: Map<String, String> = emptyMap()

    /** The events sent, oldest first. */
    val sentEvents = mutableListOf<String>()

    private val closingForm = MutableSharedFlow<ClosingFormData>()
    val sharedFlowClosingForm: SharedFlow<ClosingFormData> = closingForm
    private val beforeShowCampaign = MutableSharedFlow<FormType>()
    val sharedFlowBeforeShowCampaign: SharedFlow<FormType> = beforeShowCampaign

    private var fragmentManager: FragmentManager? = null

    fun initialize(context: Context, appId: String, data: Map<String, String>?, callback: LorroviaReadyCallback) {
        callback.onLorroviaInitialized()
    }

    fun setDebugEnabled(enabled: Boolean) {}

    fun setFooterLogoClickable(clickable: Boolean) {}

    fun resetCampaignData(context: Context) {}

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun sendEvent(context: Context, event: String) {
        sentEvents += event
    }

    fun loadFeedbackForm(formId: String, data: Map<String, String>?, prefill: Map<String, String>?, callback: LorroviaFormCallback) {
        callback.formLoadFail()
    }
}
