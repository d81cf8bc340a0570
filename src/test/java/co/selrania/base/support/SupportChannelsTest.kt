package co.selrania.base.support

import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.support.overview.SupportViewModel
import co.selrania.base.support.overview.model.SupportMethodStatus.Availability
import co.selrania.base.support.overview.model.getStatus
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The support channels as the support tab shows them: set in the remote config, open by day or night. */
@RunWith(RobolectricTestRunner::class)
class SupportChannelsTest {

    private val host = AppOnStandIn()
    private val context = RuntimeEnvironment.getApplication()

    private fun method(day: Boolean, night: Boolean, forLanguage: Boolean = true) = """{
        "label": {"en": "Call us", "fr": "Appelez-nous", "nl": "Bel ons"},
        "description": {"day": {"en": "Open", "fr": "Ouvert", "nl": "Open"}, "night": {"en": "Closed", "fr": "Fermé", "nl": "Gesloten"}},
        "dayTime": {"startTime": "00:00", "endTime": "23:59:59"},
        "enabledDay": $day, "enabledNight": $night,
        "enabledForLanguage": {"en": $forLanguage, "fr": $forLanguage, "nl": $forLanguage}
    }"""

    @Test
    fun theChannelsAndWhetherEachIsOpenNow() {
        // the device is in Belgium: the channels' hours are Brussels time on the device's date
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Brussels"))
        host.remoteConfig.values[RemoteConfigKeys.SupportMethods.Call] = method(day = true, night = false)
        host.remoteConfig.values[RemoteConfigKeys.SupportMethods.Message] = method(day = false, night = true)
        host.remoteConfig.values[RemoteConfigKeys.SupportMethods.Messenger] = method(day = true, night = true, forLanguage = false)

        val methods = (SupportViewModel(host.app.repositories.support).state.value as SupportViewModel.State.Success).value
        assertEquals("Call us", methods.call.label.en)
        // the whole day is day time: a channel open by day is available, one open by night only is not
        assertEquals(Availability.AVAILABLE, methods.call.getStatus(context).availability)
        assertEquals(Availability.UNAVAILABLE, methods.compose.getStatus(context).availability)
        assertEquals(Availability.DISABLED, methods.messenger.getStatus(context).availability)
        TimeZone.setDefault(zone)
    }
}
