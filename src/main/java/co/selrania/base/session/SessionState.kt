package co.selrania.base.session

/**
 * User session flow
 *
 * Options include:
 * - [UNAUTHENTICATED] == No tokens, user is not logged in
 * - [EXPIRED_TOKEN] == User has a refresh token, but needs to refresh Access Token
 * - [AUTHENTICATED] == User is logged in with both an Identity & Access Token
 */
enum class SessionState {
    /**
     * EXPIRED_TOKEN lets a refresh call restore AUTHENTICATED without logging in again.
     */
    UNAUTHENTICATED, EXPIRED_TOKEN, AUTHENTICATED
}
