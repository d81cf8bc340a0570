/*
 * Defines eight Role values, each given a name and its own single bit from 1 shl 0 to 1 shl 7, so
 * no two share a bit.
 */
package co.selrania.base.data.models.customer

object UserFeatures {
    val PREPAID = Role(1 shl 0, "PREPAID")
    val POSTPAID = Role(1 shl 1, "POSTPAID")
    val MASTER = Role(1 shl 2, "MASTER")
    val CHILD = Role(1 shl 3, "CHILD")
    val LEGACY = Role(1 shl 4, "LEGACY")
    val DARWIN = Role(1 shl 5, "DARWIN")
    val RESIDENTIAL = Role(1 shl 6, "RESIDENTIAL")
    val BUSINESS = Role(1 shl 7, "BUSINESS")

    /**
     * Lists every flag in bit order; for example, DARWIN is 1 shl 5, which is 32.
     */
    public val all = arrayOf(
        PREPAID,
        POSTPAID,
        MASTER,
        CHILD,
        LEGACY,
        DARWIN,
        RESIDENTIAL,
        BUSINESS
    )
}
