/*
 * Maps the data-layer UsageAlertCategoryType to UsageAlertCategoryTypeApp, letting the prepaid
 * flag decide how inBundle is labelled, then turns that into a string-resource title. getTitle
 * always goes through toAppType, so changing that mapping changes the titles too. A separate
 * helper shows the LoadingDialog with the usage alert update texts.
 */
package co.selrania.base.more.usagealerts

import android.content.Context
import androidx.fragment.app.FragmentManager
import co.selrania.base.R
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.data.models.usagealert.UsageAlertCategoryType
import co.selrania.base.data.models.usagealert.UsageAlertCategoryType.inBundle
import co.selrania.base.data.models.usagealert.UsageAlertCategoryType.options
import co.selrania.base.data.models.usagealert.UsageAlertCategoryType.outOfBundle
import co.selrania.base.model.Text
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.ForBundle
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.InBundle
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.Options
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.OutBundle

/**
 * Returns the title of the category based on what type of usage it is (prepaid / postpaid)
 */
fun UsageAlertCategoryType.getTitle(isPrepaid: Boolean) = when(toAppType(isPrepaid)) {
  // The when covers all four app values, so it needs no else branch; ForBundle is only reached for
  // a prepaid inBundle.
  InBundle -> Text.fromStringRes(R.string.usagealerts_category_inbundle_title)
  ForBundle -> Text.fromStringRes(R.string.usagealerts_category_forbundle_title)
  OutBundle -> Text.fromStringRes(R.string.usagealerts_category_outofbundle_title)
  Options -> Text.fromStringRes(R.string.usagealerts_category_options_title)
}

fun LoadingDialog.Companion.showUsageNotificationUpdate(context: Context, fmManager: FragmentManager) {
  show(
    fmManager,
    context.getString(R.string.more_usagealerts_detail_update_loading_title),
    context.getString(R.string.more_usagealerts_detail_update_loading_body)
  )
}

/**
 * Example: inBundle with isPrepaid true gives ForBundle and so the for-bundle title, while false
 * gives InBundle; outOfBundle and options ignore the flag.
 */
fun UsageAlertCategoryType.toAppType(isPrepaid: Boolean) = when(this) {
  // In bundle is called "For bundle" for prepaid users.
  inBundle -> if (isPrepaid) ForBundle else InBundle
  outOfBundle -> UsageAlertCategoryTypeApp.OutBundle
  options -> UsageAlertCategoryTypeApp.Options
}
