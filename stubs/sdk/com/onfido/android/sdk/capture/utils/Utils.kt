// Stand-in for the Onfido capture SDK: the country codes and string helper the app calls.
package com.onfido.android.sdk.capture.utils

/**
 * Only five of Onfido's country codes.
 */
enum class CountryCode { BE, NL, FR, DE, LU }

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
