/*
 * Builds display values for the pay-by-mobile screens. It picks the ServiceTextVo text for a
 * chosen language, and it turns a nullable ISO date string into a "d MMMM" label through
 * DateTimeFormatUtil. The Modifier helpers read their insets from PayByMobileDefaults.ListItem,
 * and the content variant builds on the horizontal one.
 */
package co.selrania.base.more.paybymobile

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.mobile.ServiceTextVo

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

fun ServiceTextVo.getLocalized(
    language: Language = Language.EN
): String {
    return when (language) {
        Language.EN -> en
        Language.FR -> fr
        // A null text for the chosen language becomes an empty string, so callers never receive
        // null.
        Language.NL -> nl
    }.orEmpty()
}

/**
 * A null receiver returns "", while a string that is not ISO yyyy-MM-dd makes LocalDate.parse
 * throw; minusDay 1 yields the previous calendar day, even across a month boundary.
 */
fun String?.formatDateToDayMonth(context: Context, minusDay: Long = 0): String {
    return this?.let {
        DateTimeFormatUtil.format(
            context,
            LocalDate.parse(it)
                .atStartOfDay(ZoneOffset.UTC)
                .minusDays(minusDay),
            DateTimeFormatter.ofPattern("d MMMM")
        )
    } ?: ""
}

fun Modifier.horizontalListItemPadding(): Modifier {
    return this.padding(
        start = PayByMobileDefaults.ListItem.paddingStart,
        end = PayByMobileDefaults.ListItem.paddingEnd
    )
}

fun Modifier.topListItemPadding(): Modifier {
    return this.padding(
        top = PayByMobileDefaults.ListItem.paddingTop
    )
}

fun Modifier.dividerListItemPadding(): Modifier {
    return this.padding(
        top = PayByMobileDefaults.ListItem.paddingBottom
    )
}

fun Modifier.horizontalListItemContentPadding(): Modifier {
    // Paddings chain, so the start inset is paddingStart plus 12dp and the end inset stays
    // paddingEnd.
    return horizontalListItemPadding()
        .padding(start = 12.dp)
}
