/*
 * Checks AppStorage over the SQLDelight key-value queries, on the database AndroidTarget opens for
 * the Robolectric application. Each openStorage call builds a new AppStorage and database object
 * on the same file, so a read through a second instance comes from the database rather than from
 * memory. The tests cover keys built from a suffix or a phone number, clearing only private
 * entries, and freshness checks based on each entry's write time.
 */
package co.selrania.base.storage

import co.selrania.base.platform.AndroidTarget
import co.selrania.base.sqldelight.MyDatabase
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStorageTest {

    /** The storage as the app opens it at start, on the app's database file. */
    private fun openStorage(): IKeyValueStorage =
        AppStorage(MyDatabase(AndroidTarget(RuntimeEnvironment.getApplication()).sqlDriver).keyValueQueries)

    @Test
    fun valuesStayAcrossANewStartAndClearingPrivateDataKeepsTheOthers() {
        val storage = openStorage()
        // isPrivate = false keeps this entry when private data is cleared; the next one leaves
        // isPrivate at its default and is removed by that clear.
        storage.insertOrReplace(StorageKey.withSuffix("Test.Language", "app"), "NL", String.serializer(), isPrivate = false)
        storage.insertOrReplace(StorageKey.withMsisdn("Test.Usage", "32470000001"), 42L, Long.serializer())

        val reopened = openStorage()
        // withSuffix joins its parts with a dot, so the plain key text reads the same entry.
        assertEquals("NL", reopened.getOrNull(StorageKey("Test.Language.app"), String.serializer()))
        // Written under 32470000001 and read under 0470000001: withMsisdn maps both forms of the
        // number to the same key.
        assertEquals(42L, reopened.getOrNull(StorageKey.withMsisdn("Test.Usage", "0470000001"), Long.serializer()))

        reopened.clear(onlyPrivateData = true)
        assertEquals("NL", openStorage().getOrNull(StorageKey("Test.Language.app"), String.serializer()))
        assertNull(openStorage().getOrNull(StorageKey.withMsisdn("Test.Usage", "0470000001"), Long.serializer()))
    }

    @Test
    fun anEntryIsFreshWithinItsExpirationAndTheValidatorGetsItsWriteTime() {
        val storage = openStorage()
        val key = StorageKey("Test.Fresh")
        val before = System.currentTimeMillis()
        storage.insertOrReplace(key, "v", String.serializer())

        // Written moments ago, so it is within a one-minute expiration.
        assertEquals("v", storage.getOrNull(key, String.serializer(), expirationMillis = 60_000L))
        var writtenAt = 0L
        // The validator gets the value and its write time; returning true keeps the value.
        storage.getOrNull(key, String.serializer()) { _, timestamp -> writtenAt = timestamp; true }
        // Allows two seconds before the write for clock differences.
        assertTrue(writtenAt in before - 2_000..System.currentTimeMillis())
        // A validator returning false makes getOrNull return null although the entry exists.
        assertNull(storage.getOrNull(key, String.serializer()) { _, timestamp -> timestamp > System.currentTimeMillis() })
    }
}
