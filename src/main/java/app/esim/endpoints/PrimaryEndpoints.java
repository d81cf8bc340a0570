/*
 * Exposes one EndpointPaths entry through the EndpointSet getters, serving the inbound paths while
 * sharing the client id and keys with FallbackEndpoints.
 */
package app.esim.endpoints;

/** Endpoint set that serves the inbound login and device-action paths. */
public final class PrimaryEndpoints extends EndpointSet {
    public PrimaryEndpoints(EndpointPaths paths) {
        this.paths = paths;
    }

    @Override public final String getClientId()    { return paths.clientId; }
    @Override public final String getClientSecret(){ return paths.encryptedKeyA; }
    @Override public final String getPublicKey()   { return paths.encryptedKeyB; }
    @Override public final String getCipherKey()   { return paths.encryptedKeyC; }
    /**
     * As in FallbackEndpoints, the token getter returns the inbound device-actions path and the
     * action getter returns the additional-actions path.
     */
    @Override public final String getLoginPath()   { return paths.inboundLoginPath; }
    @Override public final String getActionPath()  { return paths.inboundAdditionalActionsPath; }
    @Override public final String getTokenPath()   { return paths.inboundDeviceActionsPath; }
}
