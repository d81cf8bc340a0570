/*
 * Renders one plan row: the name, a price line, a list of characteristics, an exclusive-benefits
 * tag with a sentence, two action buttons and a current-plan highlight. bind drives all of it from
 * the model and sets each child's visibility on every branch, so nothing from a previously bound
 * plan lingers when the view is reused. showCharacteristics rebuilds the characteristic rows from
 * scratch. The benefits sentence is built by the asSentence extension from the plan's USP list.
 */
package co.selrania.base.plan.migration.overview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import co.selrania.android.application.util.ScreenUtils
import co.selrania.base.R
import co.selrania.base.core.util.toText
import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.product.EligiblePlanUSP
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.databinding.PlanComponentListitemEligibleplanBinding
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.plan.formatAsMonthlyCurrency
import co.selrania.base.plan.getIcon
import co.selrania.base.plan.migration.getTitle
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.ui.component.text.SpannedTextModel
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setMargin

class PlanListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<PlanListItemModel> {

  /**
   * The two-argument binding inflate attaches the layout's children straight into this
   * ConstraintLayout.
   */
  private val binding =
      PlanComponentListitemEligibleplanBinding.inflate(LayoutInflater.from(context), this)

  init {
    layoutParams = ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val paddingHorizontal = resources.getDimension(R.dimen.grid_24).toInt()
    val paddingTop = resources.getDimension(R.dimen.grid_40).toInt()
    setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0)
  }

  override fun bind(model: PlanListItemModel) {
    binding.txtTitle.load(model.plan.name.toText())
    // Prepaid plans show no price line. For other categories the format depends on the price type:
    // a recurrent price uses the monthly format and a one-time price the plain currency format.
    when (model.plan.type) {
      ProductCategory.Prepaid   -> binding.txtBody.isGone = true
      else                      -> {
        binding.txtBody.load(when (model.plan.price.type) {
                               PriceType.Recurrent -> model.plan.price.formatAsMonthlyCurrency(
                                   context)
                               PriceType.OneTime   -> model.plan.price.formatAsCurrency()
                             }.toText())
        // Set explicitly because an earlier prepaid bind may have hidden this view.
        binding.txtBody.isVisible = true
      }
    }
    showCharacteristics(model.plan.characteristics)

    // The current plan shows no benefits tag and no buttons; it is listed only for reference.
    if (model.plan.isCurrentPlan) {
      binding.tagOnlyAtBase.isGone = true
      binding.characteristicsOnlyAtBase.isGone = true

      binding.btnPrimary.isGone = true
      binding.btnSecondary.isGone = true
    } else {
      // The tag and sentence appear only when there are USPs; the else branch hides them again for
      // reused views.
      if (model.plan.usps.isNotEmpty()) {
        binding.tagOnlyAtBase.bind(model = TagModel(
            text = Text.fromStringRes(R.string.core_tag_onlyatbase),
            type = TagModel.Type.INFORMATION,
        ))
        binding.tagOnlyAtBase.isVisible = true

        binding.characteristicsOnlyAtBase.bind(model = SpannedTextModel(
            text = model.plan.usps.asSentence().toText(),
        ))
        binding.characteristicsOnlyAtBase.isVisible = true
      } else {
        binding.tagOnlyAtBase.isGone = true
        binding.characteristicsOnlyAtBase.isGone = true
      }

      // A null handler makes the button DISABLED rather than hidden, so users without change
      // rights still see a greyed select button.
      binding.btnPrimary.bind(model = PrimaryButtonModel(
          label = Text.fromStringRes(R.string.plan_migration_overview_btn_selectplan),
          state = if (model.onClickSelectPlan != null) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
          onClick = model.onClickSelectPlan,
      ))
      binding.btnPrimary.isVisible = true
      binding.btnSecondary.bind(model = TertiaryButtonModel(
          label = Text.fromStringRes(R.string.plan_migration_overview_btn_showdetails),
          state = if (model.onClickShowDetails != null) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
          onClick = model.onClickShowDetails,
      ))
      binding.btnSecondary.isVisible = true
    }

    // The current plan gets the theme's colorPrimaryVariant and other plans the colorBackground
    // attribute; if the attribute does not resolve, the background is left as it was.
    context.getThemeAttrResId(
        if (model.plan.isCurrentPlan) R.attr.colorPrimaryVariant else android.R.attr.colorBackground,
    )?.let(::setBackgroundResource)

    binding.tagCurrentPlan.isVisible = model.plan.isCurrentPlan
    // The current-plan tag and the divider are mutually exclusive: current rows show the tag and
    // hide the divider.
    binding.divider.isGone = model.plan.isCurrentPlan
  }

  /**
   * Removes all earlier rows first so that rebinding never duplicates entries.
   */
  private fun showCharacteristics(characteristics: List<EligiblePlanCharacteristic>) {
    binding.containerCharacteristics.removeAllViews()
    // Visibility follows the input list, not the rows actually added, so if every title is null
    // the container is visible but empty.
    binding.containerCharacteristics.isVisible = characteristics.isNotEmpty()
    characteristics.forEachIndexed { i, it ->
      val str = it.getTitle(context) ?: return@forEachIndexed
      LayoutInflater
          .from(context)
          .inflate(R.layout.view_text_imagetitlepair, binding.containerCharacteristics, false)
          .apply {
            findViewById<ImageView>(R.id.imgLeading).load(Image.fromDrawableRes(it.type.getIcon()))
            findViewById<TextView>(R.id.txtTitle).load(str.toText())
            // Every row except index 0 gets 12dp of top spacing, converted to pixels.
            if (i != 0) {
              setMargin(top = ScreenUtils.dp2px(context, 12f).toInt())
            }
          }
          .also { binding.containerCharacteristics.addView(it) }
    }
  }

  /**
   * Builds the benefits sentence from the USP list. It starts with the localized enjoy prefix and
   * a space. Items are separated by commas, and the localized and word goes before the last item
   * only when there are at least two. For [A, B, C] this gives prefix A, B and C; for [A] it gives
   * prefix A.
   */
  private fun List<EligiblePlanUSP>.asSentence(): SpannedString =
      with(SpannableStringBuilder()) {
        append(context.getString(R.string.core_enjoy) + " ")
        this@asSentence.forEachIndexed { i, it ->
          val title = when (it) {
            EligiblePlanUSP.OutOfPlanLimit -> R.string.plan_migration_overview_usp_outofbundle
            EligiblePlanUSP.DataJump       -> R.string.plan_migration_overview_usp_datajump
            EligiblePlanUSP.FreeData       -> R.string.plan_migration_overview_usp_freedata
          }
          if (i == this@asSentence.size - 1 && this@asSentence.size > 1) {
            append(" " + context.getString(R.string.core_and) + " ")
          } else if (i != 0) {
            append(", ")
          }
          // Only the characters between the first and last of each title are appended (start 1,
          // end exclusive at length − 1). For example, a 10-character title contributes its
          // characters at indices 1 to 8.
          append(context.getText(title), 1, context.getText(title).length - 1)
        }
        // Copied into an immutable SpannedString; styling spans from the resource texts are
        // carried over.
        SpannedString(this)
      }
}
