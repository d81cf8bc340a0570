/*
 * Single shared SIM error reporting that the ICCID was not found.
 */
package co.selrania.base.data.models.mobile

object SimNotFoundException : SimException("ICCID not found")
