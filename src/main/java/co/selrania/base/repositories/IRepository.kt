/*
 * Marker interface with no members, implemented by repositories such as FeatureFlagsRepository.
 */
package co.selrania.base.repositories

interface IRepository
