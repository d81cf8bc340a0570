package co.selrania.base.dataproviders

// Marker interface for data providers
interface IDataProvider
