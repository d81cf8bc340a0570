/*
 * Exposes the build version and build time taken from BuildKonfig.
 */
package co.selrania.base.mybase

import co.selrania.base.BuildKonfig

object BuildInfo {
    val VERSION: String = BuildKonfig.VERSION
    val BUILDTIME: Long = BuildKonfig.BUILDTIME
}
