// Stand-in for the feedback-form SDK's form types (not served by any registry).
package com.lorrovia.sdk.ubform.sdk.form

import androidx.fragment.app.DialogFragment

enum class FormType { CAMPAIGN_BEFORE_SHOW, CAMPAIGN_AFTER_SHOW }

class FormClient(val fragment: DialogFragment)
