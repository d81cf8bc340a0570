/*
 * Builds PreferenceProperty delegates from typed SharedPreferences extension functions, so a class
 * can declare a property such as var count by prefs.int("count"). Each factory passes the matching
 * getter and Editor put method reference. The string and string-set variants wrap the platform
 * getters so the delegate's type stays non-null.
 */
@file:JvmName("PreferencePropertyKt")

package co.selrania.base.core.data

import android.content.SharedPreferences

import kotlin.properties.ReadWriteProperty

fun SharedPreferences.int(
    key: String,
    defaultValue: Int = 0
): ReadWriteProperty<Any, Int> =
    PreferenceProperty(
        this,
        key,
        defaultValue,
        SharedPreferences::getInt,
        SharedPreferences.Editor::putInt
    )

fun SharedPreferences.string(
    key: String,
    defaultValue: String
): ReadWriteProperty<Any, String> =
    PreferenceProperty(
        this,
        key,
        defaultValue,
        SharedPreferences::getNonNullableString,
        SharedPreferences.Editor::putString
    )

/**
 * A missing key returns the non-null default, which lets the result be asserted non-null.
 */
private fun SharedPreferences.getNonNullableString(key: String, defaultValue: String): String =
    getString(key, defaultValue)!!

/**
 * A missing key reads as an empty set.
 */
fun SharedPreferences.stringSet(key: String): ReadWriteProperty<Any, Set<String>> =
    PreferenceProperty(
        this,
        key,
        emptySet(),
        SharedPreferences::getNonNullableStringSet,
        SharedPreferences.Editor::putStringSet
    )

private fun SharedPreferences.getNonNullableStringSet(key: String, defaultValue: Set<String>): Set<String> =
    getStringSet(key, defaultValue)!!

fun SharedPreferences.boolean(
    key: String,
    defaultValue: Boolean
): ReadWriteProperty<Any, Boolean> =
    PreferenceProperty(
        this,
        key,
        defaultValue,
        SharedPreferences::getBoolean,
        SharedPreferences.Editor::putBoolean
    )
