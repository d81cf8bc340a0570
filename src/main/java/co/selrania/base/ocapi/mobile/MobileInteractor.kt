package co.selrania.base.ocapi.mobile

import co.selrania.base.data.datasources.MobileApiDataSource

/** The mobile calls of the older layer run on the newer layer's data source, which holds them all. */
typealias MobileInteractor = MobileApiDataSource
