package co.selrania.base.core.util

/** This value with the [flag] bits set. */
fun Int.withFlag(flag: Int): Int = this or flag

/** This value with the [flag] bits cleared. */
fun Int.minusFlag(flag: Int): Int = this and flag.inv()
