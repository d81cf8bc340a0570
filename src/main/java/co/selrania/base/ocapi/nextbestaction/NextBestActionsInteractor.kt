package co.selrania.base.ocapi.nextbestaction

import co.selrania.base.data.datasources.NextBestActionsApiDataSource

/** The next-best-actions calls of the older layer run on the newer layer's data source. */
typealias NextBestActionsInteractor = NextBestActionsApiDataSource
