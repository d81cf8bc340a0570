/*
 * Reports the app as signed in only when the session state is not UNAUTHENTICATED and both
 * getPrimaryMsisdn and getActiveMsisdn return non-null.
 */
package co.selrania.base.core.app

import co.selrania.base.MyBaseApp
import co.selrania.base.api.authentication.SessionState

suspend fun MyBaseApp.isAuthenticated(): Boolean {
    return session.state != SessionState.UNAUTHENTICATED
            && getPrimaryMsisdn() != null
            && getActiveMsisdn() != null
}
