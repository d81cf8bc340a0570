package co.selrania.base.checkup.outofbundle.entry

import co.selrania.base.MyBaseApp
import co.selrania.base.util.DateTime
import kotlin.Lazy

// Remembers when the check-up intro was passed, then continues.
internal class OutOfBundleCheckUpMarkSeenAction(
    private val onNextClick: () -> Unit,
    private val myBaseApp: Lazy<MyBaseApp>,
) : () -> Unit {
    override fun invoke() {
        // The seen time, in milliseconds, is stored before continuing, so it stays recorded even
        // if onNextClick fails.
        myBaseApp.value.hasSeenOutOfBundleCheckup = DateTime.currentTimeMillis
        onNextClick()
    }
}
