package co.selrania.base.ocapi.sales

import co.selrania.base.data.datasources.SalesApiDataSource

/** The sales calls of the older layer run on the newer layer's data source, which holds them all. */
typealias SalesInteractor = SalesApiDataSource
