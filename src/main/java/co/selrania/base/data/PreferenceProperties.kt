/*
 * Builds typed property delegates over SharedPreferences, pairing a key and default with the
 * matching getter and Editor put function, so a class can declare a field "by prefs.int(...)" and
 * route reads and writes through PreferenceProperty. The string and string-set variants use
 * non-null wrappers so the delegate's type stays non-nullable.
 */
@file:JvmName("PreferencePropertyKt")

package co.selrania.base.data

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

fun SharedPreferences.long(key: String, defaultValue: Long = 0L): ReadWriteProperty<Any, Long> = PreferenceProperty(
    this,
    key,
    defaultValue,
    SharedPreferences::getLong,
    SharedPreferences.Editor::putLong
)

fun SharedPreferences.int(key: String, defaultValue: Int = 0): ReadWriteProperty<Any, Int> = PreferenceProperty(
    this,
    key,
    defaultValue,
    SharedPreferences::getInt,
    SharedPreferences.Editor::putInt
)

fun SharedPreferences.string(key: String, defaultValue: String): ReadWriteProperty<Any, String> = PreferenceProperty(
    this,
    key,
    defaultValue,
    SharedPreferences::getNonNullableString,
    SharedPreferences.Editor::putString
)

/**
 * getString returns the non-null default when the key is absent, which is what the assertion
 * relies on.
 */
internal fun SharedPreferences.getNonNullableString(key: String, defaultValue: String): String {
    return getString(key, defaultValue)!!
}

/**
 * Takes no default argument, so a missing key reads as an empty set.
 */
fun SharedPreferences.stringSet(key: String): ReadWriteProperty<Any, Set<String>> =
    PreferenceProperty(
        this,
        key,
        emptySet(),
        SharedPreferences::getNonNullableStringSet,
        SharedPreferences.Editor::putStringSet
    )

internal fun SharedPreferences.getNonNullableStringSet(key: String, defaultValue: Set<String>): Set<String> {
    return getStringSet(key, defaultValue)!!
}

fun SharedPreferences.boolean(key: String, defaultValue: Boolean): ReadWriteProperty<Any, Boolean> = PreferenceProperty(
    this,
    key,
    defaultValue,
    SharedPreferences::getBoolean,
    SharedPreferences.Editor::putBoolean
)
