/*
 * Extensions that sort an enabled out-of-bundle state by its limit: zero, or any other non-null
 * value. A null limit matches neither.
 */
package co.selrania.base.data.models.usage

    fun OutOfBundleCheckupData.isZeroLimitAlreadySet(): Boolean = outOfBundleState.isEnabled && outOfBundleState.currentLimit?.let { it == 0 } ?: false
    fun OutOfBundleCheckupData.isLimitAlreadySet(): Boolean = outOfBundleState.isEnabled && !isZeroLimitAlreadySet() && outOfBundleState.currentLimit != null
