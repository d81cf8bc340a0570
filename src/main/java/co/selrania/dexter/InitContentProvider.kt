/*
 * Registers the app's base module with Dexter when the process starts, using ContentProvider
 * creation, which Android runs before Application.onCreate. The provider serves no data: queries
 * and type lookups return null, and writes report zero rows.
 */
package co.selrania.dexter

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

class InitContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Context is attached before onCreate runs, so the !! holds here; returning true marks the
        // provider as loaded.
        Dexter.getOrInit(context!!).install(MyBaseModule())
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
