package co.selrania.android.utils.uri;

import android.net.Uri;
import android.text.TextUtils;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.util.HashMap;
import java.util.Map;

public class UriBuilder {

    public static final String TAG = "base_uriBuilder";

    private String mScheme = "";

    private String mPath = "";

    /**
     * Stays null until setUri or setParam runs; build then emits no query at all and only logs.
     */
    Map<String, String> mParams;

    private String mFragment;

    public UriBuilder() {
    }

    public UriBuilder(final String scheme) {
        setScheme(scheme);
    }

    public UriBuilder(final String scheme, final String path) {
        setScheme(scheme);
        setPath(path);
    }

    public UriBuilder(Uri uri) {
        setUri(uri);
    }

    public static UriBuilder Builder(String scheme) {
        return new UriBuilder(scheme);
    }

    public UriBuilder setUri(Uri uri) {
        String scheme = uri.getScheme();
        mScheme = scheme == null ? "" : scheme;
        String authority = uri.getAuthority();
        mPath = (authority == null ? "" : authority) + uri.getPath();
        mParams = UriUtils.getParameters(uri);
        return this;
    }

    public Uri build() {
        final String path = getFullPath();
        String params = "";
        if (mParams != null) {
            boolean isFirst = true;
            // Keys and values are appended as given, with no encoding, in the map's iteration
            // order; for {k=v} the query is ?k=v.
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                params += (isFirst ? "?" : "&") + entry.getKey() + "=" + entry.getValue();
                isFirst = false;
            }
        } else {
            ServiceProvider.get(LoggingService.class).log(TAG, "Building a uri with null parameters ...");
        }
        final String fragment = !TextUtils.isEmpty(mFragment) ? "#" + mFragment : "";

        return Uri.parse(mScheme + "://" + path + params + fragment);
    }

    public UriBuilder setParam(String key, String value) {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        // A missing key is only logged; the put below runs either way, so this call both adds new
        // keys and replaces existing ones.
        if (!mParams.containsKey(key)) {
            ServiceProvider.get(LoggingService.class).log(TAG, "Can't set parameter ! Key : " + key + "not found");
        }
        if (mParams != null) {
            mParams.put(key, value);
            ServiceProvider.get(LoggingService.class).log(TAG, "Adding key : " + key);
        }
        return this;
    }

    public UriBuilder removeParam(String key) {
        if (mParams != null && mParams.containsKey(key)) {
            mParams.remove(key);
            ServiceProvider.get(LoggingService.class).log(TAG, "Removed key : " + key);
        }
        return this;
    }

    /**
     * The scheme is kept, and the parameter map is emptied rather than dropped, so later setParam
     * calls reuse it.
     */
    public UriBuilder clear() {
        if (mParams != null) {
            mParams.clear();
        }
        mFragment = "";
        mPath = "";
        return this;
    }

    private String getFullPath() {
        Uri uri = Uri.parse(mScheme + "://" + mPath);
        return uri.getAuthority() + uri.getPath();
    }

    public UriBuilder setFragment(String fragment) {
        this.mFragment = fragment;
        return this;
    }

    public UriBuilder setPath(String path) {
        this.mPath = path;
        return this;
    }

    public UriBuilder setScheme(String scheme) {
        this.mScheme = scheme;
        return this;
    }

}
