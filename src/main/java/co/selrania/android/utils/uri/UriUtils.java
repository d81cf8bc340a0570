/*
 * Flattens a URI's query into a new mutable map from name to value.
 */
package co.selrania.android.utils.uri;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UriUtils {

    /**
     * The query parameters of a hierarchical uri, one value per name (the first one given).
     */
    public static Map<String, String> getParameters(Uri uri) {
        Map<String, String> params = new HashMap<>();
        // Names come from a set, so a repeated name appears only once; a URI with no query gives
        // an empty map.
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
