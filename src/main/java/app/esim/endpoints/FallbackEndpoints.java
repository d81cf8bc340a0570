/*
 * Exposes one EndpointPaths entry through the EndpointSet getters, serving the demo paths while
 * sharing the client id and keys with PrimaryEndpoints.
 */
package app.esim.endpoints;

/** Endpoint set that serves the demo login and device-action paths. */
public final class FallbackEndpoints extends EndpointSet {
    public FallbackEndpoints(EndpointPaths paths) {
        this.paths = paths;
    }

    @Override public final String getClientId()    { return paths.clientId; }
    @Override public final String getClientSecret(){ return paths.encryptedKeyA; }
    @Override public final String getPublicKey()   { return paths.encryptedKeyB; }
    @Override public final String getCipherKey()   { return paths.encryptedKeyC; }
    @Override public final String getLoginPath()   { return paths.demoLoginPath; }
    /**
     * The action getter reads the additional-actions field and the token getter reads the
     * device-actions field, so the token path is the device-action route.
     */
    @Override public final String getActionPath()  { return paths.demoAdditionalActionsPath; }
    @Override public final String getTokenPath()   { return paths.demoDeviceActionsPath; }
}
