package co.selrania.base.checkup.outofbundle.entry

// Returns the given value unchanged.
internal object OutOfBundleCheckUpLoadedIdentity : (Int) -> Int {
    /**
     * Holds no state, so one shared object serves every caller.
     */
    override fun invoke(value: Int): Int = value
}
