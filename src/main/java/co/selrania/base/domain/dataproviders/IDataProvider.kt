package co.selrania.base.domain.dataproviders

/**
 * Marker interface to indicate a data provider.
 */
interface IDataProvider
