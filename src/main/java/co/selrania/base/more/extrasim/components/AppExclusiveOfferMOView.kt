/*
 * Shows a promotional offer card with a tag, a title and a subtitle that joins an
 * AppExclusiveOfferMOModel's description and price. The layout is inflated and padded when the
 * view is built, before bind fills each child. The subtitle is built as a spannable, styled in two
 * ranges and frozen into a SpannedString.
 */
package co.selrania.base.more.extrasim.components

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updatePadding

import co.selrania.base.R
import co.selrania.base.databinding.MobileonboardingAppExclusiveOfferBinding
import co.selrania.base.more.extrasim.model.AppExclusiveOfferMOModel
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.ui.core.load

import org.koin.core.component.KoinComponent

class AppExclusiveOfferMOView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<AppExclusiveOfferMOModel>,
    KoinComponent {

    /**
     * Declared before init, so the children are inflated into this layout before orientation and
     * padding are set.
     */
    private val binding: MobileonboardingAppExclusiveOfferBinding =
        MobileonboardingAppExclusiveOfferBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // getDimension returns float pixels and toInt truncates them, so 24.75 becomes 24.
        updatePadding(
            left = resources.getDimension(R.dimen.grid_24).toInt(),
            right = resources.getDimension(R.dimen.grid_24).toInt(),
            top = resources.getDimension(R.dimen.grid_8).toInt(),
            bottom = resources.getDimension(R.dimen.grid_8).toInt()
        )
    }

    override fun bind(model: AppExclusiveOfferMOModel) {
        binding.appExclusiveOfferTag.bind(TagModel(model.tag, TagModel.Type.PROMO))
        binding.appExclusiveOfferTitle.load(model.title)

        binding.appExclusiveOfferSubtitle.text = SpannableStringBuilder().apply {
            // The description's length sets where the first span ends, so it is kept apart from
            // the price.
            val description = model.description.getSpanned(context)
            val price = model.price.getSpanned(context)

            append(description)
            append(" ")
            append(price)
            // For description "Only" and price "5 €", the text "Only 5 €" gets Headline5 on
            // indices 0 to 4 and leaves the space unstyled.
            setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_MyBase_Headline5),
                0,
                description.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // The price is styled from where it starts up to the end of the text
            val pricePlaceholderIndex = indexOf(price.toString()).takeIf { it > 0 }
            // indexOf gives the first match. An empty price matches at 0 and is dropped by takeIf,
            // so it gets no price styling. In the example the match is 5, and both spans cover 5
            // to 8.
            if (pricePlaceholderIndex != null) {
                setSpan(
                    TextAppearanceSpan(context, R.style.TextAppearance_MyBase_Headline3),
                    pricePlaceholderIndex,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Typeface.create with a weight and TypefaceSpan with a Typeface both need API 28.
                // Older devices get only Headline3.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setSpan(
                        TypefaceSpan(Typeface.create(ResourcesCompat.getFont(context, R.font.akagi_pro_fat), 900, false)),
                        pricePlaceholderIndex,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }.let { SpannedString(it) }
    }
}
