package co.selrania.base.ocapi.address

import co.selrania.base.data.datasources.AddressLookUpApiDataSource

/** The address look-ups of the older layer run on the newer layer's data source. */
typealias AddressInteractor = AddressLookUpApiDataSource
