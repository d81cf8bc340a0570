/*
 * Authentication states that Session reads from its TokenManager.
 */
package co.selrania.base.api.authentication

enum class SessionState {
	UNAUTHENTICATED, EXPIRED_TOKEN, AUTHENTICATED
}
