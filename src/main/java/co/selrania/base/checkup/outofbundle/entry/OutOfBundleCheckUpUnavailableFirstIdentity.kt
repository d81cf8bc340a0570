package co.selrania.base.checkup.outofbundle.entry

// Returns the given value unchanged.
internal object OutOfBundleCheckUpUnavailableFirstIdentity : (Int) -> Int {
    /**
     * Holds no state; any Int, including zero and negatives, passes through.
     */
    override fun invoke(value: Int): Int = value
}
