package co.selrania.base.checkup.outofbundle.entry

// Returns the given value unchanged.
internal object OutOfBundleCheckUpUnavailableSecondIdentity : (Int) -> Int {
    /**
     * Holds no state; the single object can be reused everywhere.
     */
    override fun invoke(value: Int): Int = value
}
