/*
 * Feeds JSON for the three support channels into the host's remote config and reads them back
 * through SupportViewModel. Its state is already Success right after construction. getStatus
 * decides availability from the day and night flags, the per-language switch and whether the
 * current time falls in the dayTime window. It reads that window in the default time zone, so each
 * test sets Europe/Brussels and restores the old zone in finally, keeping other tests unaffected.
 */
package co.selrania.base.support

import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.support.overview.SupportViewModel
import co.selrania.base.support.overview.model.SupportMethodStatus.Availability
import co.selrania.base.support.overview.model.getStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalTime
import java.time.ZoneId
import java.util.TimeZone

/** The support channels as the support tab shows them: set in the remote config, open by day or night. */
@RunWith(RobolectricTestRunner::class)
class SupportChannelsTest {

    private val host = AppOnStandIn()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * One channel's JSON; the default window covers the whole day, and forLanguage sets the switch
     * for all three languages at once.
     */
    private fun method(day: Boolean, night: Boolean, forLanguage: Boolean = true, start: String = "00:00", end: String = "23:59:59") = """{
        "label": {"en": "Call us", "fr": "Appelez-nous", "nl": "Bel ons"},
        "description": {"day": {"en": "Open", "fr": "Ouvert", "nl": "Open"}, "night": {"en": "Closed", "fr": "Fermé", "nl": "Gesloten"}},
        "dayTime": {"startTime": "$start", "endTime": "$end"},
        "enabledDay": $day, "enabledNight": $night,
        "enabledForLanguage": {"en": $forLanguage, "fr": $forLanguage, "nl": $forLanguage}
    }"""

    @Test
    fun theChannelsAndWhetherEachIsOpenNow() {
        host.remoteConfig.values[RemoteConfigKeys.SupportMethods.Call] = method(day = true, night = false)
        host.remoteConfig.values[RemoteConfigKeys.SupportMethods.Message] = method(day = false, night = true)
        // Open day and night but switched off for every language, which gives DISABLED rather than
        // UNAVAILABLE.
        host.remoteConfig.values[RemoteConfigKeys.SupportMethods.Messenger] = method(day = true, night = true, forLanguage = false)

        val methods = (SupportViewModel(host.app.repositories.support).state.value as SupportViewModel.State.Success).value
        assertEquals("Call us", methods.call.label.en)
        // the whole day is day time (the times are Brussels' on the device's date: the device is in Brussels),
        // so a channel open by day is available, one open by night only is not
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Brussels"))
        try {
            assertEquals(Availability.AVAILABLE, methods.call.getStatus(context).availability)
            // compose is the channel read from the Message key: closed by day, and the whole-day
            // window makes now day time.
            assertEquals(Availability.UNAVAILABLE, methods.compose.getStatus(context).availability)
            assertEquals(Availability.DISABLED, methods.messenger.getStatus(context).availability)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aDayTimeThatRunsPastMidnightCountsOnTheNextDayToo() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Brussels"))
        try {
            // day time from two hours from now until one hour from now (the next day): now is in it
            val now = LocalTime.now(ZoneId.of("Europe/Brussels")).withSecond(0).withNano(0)
            host.remoteConfig.values[RemoteConfigKeys.SupportMethods.Call] =
                method(day = true, night = false, start = now.plusHours(2).toString(), end = now.plusHours(1).toString())
            // The other two channels get plain whole-day windows.
            host.remoteConfig.values[RemoteConfigKeys.SupportMethods.Message] = method(day = true, night = false)
            host.remoteConfig.values[RemoteConfigKeys.SupportMethods.Messenger] = method(day = true, night = false)

            val methods = (SupportViewModel(host.app.repositories.support).state.value as SupportViewModel.State.Success).value
            val status = methods.call.getStatus(context)
            assertEquals(Availability.AVAILABLE, status.availability)
            // isDayTime confirms that now fell inside the window that wraps past midnight, not
            // just that the channel is open.
            assertTrue(status.isDayTime)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
