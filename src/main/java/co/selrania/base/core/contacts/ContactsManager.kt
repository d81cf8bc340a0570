/*
 * Caches the device's contacts that have phone numbers in memory, keyed by E.164-formatted number.
 * refreshContacts first reads phone rows, then structured-name rows, and merges them per contact
 * id into a new map. It then swaps that map into contactsMap under its lock. getContacts and
 * getContactForMsisdn read the same map under the same lock, and they return nothing until a
 * refresh has completed.
 */
package co.selrania.base.core.contacts

import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.core.util.validation.MsisdnUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactsManager(private val context: Context) {

    companion object { private const val TAG = "ContactsManager" }

    private val msisdnUtil by lazy { MsisdnUtil(context) }

    // LinkedHashMap preserves insertion order
    private val contactsMap = LinkedHashMap<String, Contact>()

    /**
     * Builds the result in fresh on the IO dispatcher and swaps it in only at the end. If a query
     * throws, the exception is logged and whatever fresh holds at that point, possibly nothing,
     * still replaces the cache.
     */
    suspend fun refreshContacts(): Unit = withContext(Dispatchers.IO) {
        val fresh = LinkedHashMap<String, Contact>()
        try {
            // Pass 1: build id→partial map from phone numbers (id, names, phones)
            // LinkedHashMap preserves the order in which ids are first encountered
            val idToPartial = LinkedHashMap<Long, Contact>()
            context.contentResolver.query(
                Phone.CONTENT_URI,
                arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER),
                null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id     = cursor.getLong(0)
                    val name   = cursor.getString(1)
                    // Uses the same formatE164 as getContactForMsisdn, so stored keys and lookup
                    // keys are normalised alike.
                    val number = msisdnUtil.formatE164(cursor.getString(2))
                    val existing = idToPartial[id]
                    if (existing == null) {
                        idToPartial[id] = Contact(id, listOf(number), name, null, null)
                    } else {
                        // distinct() keeps one copy of a number seen twice for an id, e.g. two
                        // rows that format to the same E.164 string.
                        idToPartial[id] = existing.copy(
                            phoneNumbers = (existing.phoneNumbers + number).distinct()
                        )
                    }
                }
            }

            // Pass 2: enrich with firstName/lastName from structured name records
            context.contentResolver.query(
                Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    StructuredName.GIVEN_NAME,
                    StructuredName.FAMILY_NAME
                ),
                "${ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER} = 1 AND ${Data.MIMETYPE} = '${StructuredName.CONTENT_ITEM_TYPE}'",
                null,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id    = cursor.getLong(0)
                    val rawDisplay = cursor.getString(1)?.takeIf { it.isNotBlank() }
                    val firstName = cursor.getString(2)?.takeIf { it.isNotBlank() }
                    val lastName  = cursor.getString(3)?.takeIf { it.isNotBlank() }
                    // Remove from phone-only map so Pass 3 doesn't overwrite this entry
                    val partial = idToPartial.remove(id)
                    if (rawDisplay != null && partial != null) {
                        val contact = partial.copy(givenName = firstName, familyName = lastName)
                        // Every number of the contact becomes a key to the same Contact. When two
                        // contacts share a number, the one written last wins.
                        partial.phoneNumbers.forEach { fresh[it] = contact }
                    }
                }
            }

            // Pass 3: add phone-only contacts not covered by the structured name pass.
            // Iterate in first-encounter order from the phone number query (Pass 1).
            idToPartial.values.forEach { contact ->
                contact.phoneNumbers.forEach { fresh[it] = contact }
            }

        } catch (e: Exception) {
            ServiceProvider.get(LoggingService::class.java).log(TAG, e)
        }
        // Clearing, refilling and reading the size happen in one lock so readers never observe an
        // empty or partial map.
        val size = synchronized(contactsMap) {
            contactsMap.clear()
            contactsMap.putAll(fresh)
            contactsMap.size
        }
        ServiceProvider.get(LoggingService::class.java).log(TAG, "refreshContacts complete - $size contacts")
    }

    // Returns contacts across all phone numbers with no duplicates by id,
    // preserving the insertion order of contactsMap.
    fun getContacts(): List<Contact> {
        val seen = HashSet<Long>()
        // Values are copied under the lock and filtered outside it. seen.add returns false for an
        // id already kept, so a contact with three numbers appears once, at its first key's
        // position.
        return synchronized(contactsMap) { contactsMap.values.toList() }.filter { seen.add(it.id) }
    }

    fun getContactForMsisdn(msisdn: String): Contact? {
        // Blank input returns null without formatting or locking.
        if (msisdn.isBlank()) return null
        val key = msisdnUtil.formatE164(msisdn)
        return synchronized(contactsMap) { contactsMap[key] }
    }

}
