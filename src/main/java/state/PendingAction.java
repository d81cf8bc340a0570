/*
 * isReady() is true only when status is 0 and token is non-empty; token must be set first, as a
 * null token throws NullPointerException.
 */
package state;

public final class PendingAction {

    public final boolean isReady() {
        boolean ready = status == 0 && !token.isEmpty();

        return ready;
    }

    public int status = 0;

    public String token;

    public String reference;
}
