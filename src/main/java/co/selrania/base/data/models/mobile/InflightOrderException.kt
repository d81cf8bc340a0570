/*
 * Singleton SimException saying a previous order must complete before a new one.
 */
package co.selrania.base.data.models.mobile

object InflightOrderException : SimException(
    message = "Previous order must be completed before trying a new one"
)
