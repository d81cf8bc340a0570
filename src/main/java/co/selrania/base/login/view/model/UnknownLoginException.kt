/*
 * One shared IllegalStateException instance reporting that the user couldn't be logged in.
 */
package co.selrania.base.login.view.model

object UnknownLoginException : IllegalStateException("Couldn't login the user")
