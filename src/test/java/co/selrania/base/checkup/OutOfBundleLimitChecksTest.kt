/*
 * Checks isZeroLimitAlreadySet and isLimitAlreadySet on check-up data that differs only in whether
 * the limit is on and what its value is. Each test compares both results as a single pair.
 */
package co.selrania.base.checkup

import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.usage.isLimitAlreadySet
import co.selrania.base.data.models.usage.isZeroLimitAlreadySet
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which limit the check-up takes as already set, which decides its story and headlines. */
class OutOfBundleLimitChecksTest {

    /**
     * Price, offered limits and first name are the same in every case; only isEnabled and
     * currentLimit vary.
     */
    private fun data(enabled: Boolean, limit: Int?) = OutOfBundleCheckupData(
        bundlePrice = Price(20.0, "EUR", PriceType.Recurrent),
        outOfBundleState = OutOfBundleState(listOf(0, 10, 20), isEnabled = enabled, isEligible = true, currentLimit = limit),
        firstName = "Sam",
    )

    @Test
    fun `a limit of zero that is on is a zero limit, not a limit`() {
        // On at 0 gives true for the zero check and false for the limit check.
        assertEquals(true to false, data(true, 0).let { it.isZeroLimitAlreadySet() to it.isLimitAlreadySet() })
    }

    @Test
    fun `a limit above zero that is on is a limit`() {
        assertEquals(false to true, data(true, 10).let { it.isZeroLimitAlreadySet() to it.isLimitAlreadySet() })
    }

    @Test
    fun `a limit that is off or missing counts as none`() {
        // Off at 10, and on with no limit, both give false for both checks.
        assertEquals(false to false, data(false, 10).let { it.isZeroLimitAlreadySet() to it.isLimitAlreadySet() })
        assertEquals(false to false, data(true, null).let { it.isZeroLimitAlreadySet() to it.isLimitAlreadySet() })
    }
}
