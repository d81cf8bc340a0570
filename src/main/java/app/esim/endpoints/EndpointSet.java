/*
 * Base for endpoint sets, holding the EndpointPaths that a subclass works from.
 */
package app.esim.endpoints;

import endpoints.CollectionUtils;

/**
 * A tenant's endpoint set over its {@link EndpointPaths}; each subclass picks the paths of one
 * platform environment.
 */
public abstract class EndpointSet implements CollectionUtils {
    protected EndpointPaths paths;
}
