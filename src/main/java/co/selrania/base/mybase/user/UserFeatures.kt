/*
 * Defines the single-bit roles, one bit each from 1 to 128, that Permission combines and
 * MyBaseUser tests.
 */
package co.selrania.base.mybase.user

object UserFeatures {
    val PREPAID = Role(0x1 shl 0, "PREPAID") // 1

    val POSTPAID = Role(0x1 shl 1, "POSTPAID") // 2

    val MASTER = Role(0x1 shl 2, "MASTER") // 4

    val CHILD = Role(0x1 shl 3, "CHILD") // 8

    val LEGACY = Role(0x1 shl 4, "LEGACY") // 16

    val DARWIN = Role(0x1 shl 5, "DARWIN") // 32

    /*
    * This user has a residential account
    * */
    val RESIDENTIAL = Role(0x1 shl 6, "RESIDENTIAL") // 64

    /*
    * This user has a business account
    * */
    val BUSINESS: Role = Role(0x1 shl 7, "BUSINESS") // 128

    /**
     * Lists the eight flags in ascending bit order, from PREPAID to BUSINESS.
     */
    val all: Array<Role> = arrayOf(PREPAID, POSTPAID, MASTER, CHILD, LEGACY, DARWIN, RESIDENTIAL, BUSINESS)
}
