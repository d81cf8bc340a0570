package co.selrania.kotlin.http

import co.selrania.base.util.urlEncode

/** Form encoding of a value, as co.selrania.base.util.urlEncode: null gives an empty string. */
fun urlEncode(value: String?): String = value.urlEncode()
