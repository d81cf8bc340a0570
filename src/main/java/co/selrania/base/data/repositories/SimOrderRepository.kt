package co.selrania.base.data.repositories

/**
 * Private to this file, so other repositories cannot share these labels.
 */
private const val CHARACTERISTIC_PUBLICATE_SECRETNUMBER = "Secret Number"
private const val ORDERITEMTYPE_NEWNUMBER = "reserveNewNumber"
private const val ORDERITEMTYPE_PORTINNUMBER = "Port-In Phone Number"
