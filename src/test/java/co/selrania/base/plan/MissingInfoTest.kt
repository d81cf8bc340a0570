/*
 * Drives MissingInfoViewModel directly, with no screen, on the plan data provider from
 * AppOnStandIn. init takes the missing items a server refusal carried, returns the screens to show
 * and records the plan id. validateNrn and validateEid return null when the input passes.
 * Otherwise they return an InputValidationError, whose message is rendered with the Robolectric
 * application context and compared with the string resources.
 */
package co.selrania.base.plan

import co.selrania.base.R
import co.selrania.base.data.models.migration.MissingInfo
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.plan.migration.missinginfo.MissingInfoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The checks of the information an order still needs (eID card number, national number, email):
 * which screens are asked for and in what order, and what each field accepts.
 */
@RunWith(RobolectricTestRunner::class)
class MissingInfoTest {

    private val viewModel = MissingInfoViewModel(AppOnStandIn().app.dataProviders.plan)
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Renders an error's message as plain text so it can be compared with getString; a null error
     * gives null.
     */
    private fun errorOf(error: co.selrania.base.ui.component.input.InputValidationError?) =
        error?.message?.getSpanned(context)?.toString()

    @Test
    fun theScreensAskedForComeInTheirFixedOrderOnce() {
        // The input is out of order and holds EMAIL twice; the result has one of each with the
        // card number first, so both sorting and deduplication are checked.
        assertEquals(
            listOf(MissingInfo.CARD_ID_NUMBER, MissingInfo.NRN, MissingInfo.EMAIL),
            viewModel.init(listOf(MissingInfo.EMAIL, MissingInfo.NRN, MissingInfo.CARD_ID_NUMBER, MissingInfo.EMAIL), "PLAN1"),
        )
        assertEquals("PLAN1", viewModel.newPlanId)
        // An empty list is rejected with IllegalArgumentException rather than giving no screens.
        assertThrows(IllegalArgumentException::class.java) { viewModel.init(emptyList(), "PLAN1") }
    }

    @Test
    fun aNationalNumberNeedsItsCheckDigitsForEitherCentury() {
        assertNull(viewModel.validateNrn("85.07.30-001.60"))
        // Accepted without dots and dashes as well as with them.
        assertNull(viewModel.validateNrn("05073000158"))
        // Differs from the accepted dotted number only in its last digit, so the check digits
        // alone make it invalid.
        assertEquals(
            context.getString(R.string.plan_migration_missinginfo_nrn_error_inline_invalid),
            errorOf(viewModel.validateNrn("85.07.30-001.61")),
        )
        // Whitespace alone counts as empty, not as invalid, so it gets the empty message.
        assertEquals(
            context.getString(R.string.plan_migration_missinginfo_nrn_error_inline_empty),
            errorOf(viewModel.validateNrn(" ")),
        )
    }

    @Test
    fun anEidCardNumberIsBelgianEuOrNonEu() {
        // Accepted both with a leading letter and as nine bare digits.
        assertNull(viewModel.validateEid("B123456789"))
        assertNull(viewModel.validateEid("123456789"))
        // Too short for any of the accepted shapes.
        assertEquals(
            context.getString(R.string.plan_migration_missinginfo_eid_error_inline_invalid),
            errorOf(viewModel.validateEid("12345")),
        )
        // A null field gives the same error as an empty one.
        assertEquals(
            context.getString(R.string.plan_migration_missinginfo_eid_error_inline_empty),
            errorOf(viewModel.validateEid(null)),
        )
    }
}
