/*
 * Form-encodes a string as UTF-8, turning null into an empty string.
 */
package co.selrania.base.util

import java.net.URLEncoder

fun String?.urlEncode(): String = this?.let { URLEncoder.encode(this, "UTF-8") }.orEmpty()
