/*
 * Builds and runs HTTP calls on OkHttp. buildCall turns a path, query pairs, header, cookie and
 * form maps and a body into a POST Call. It takes the base URL from the selected server or
 * basePath, encodes the body by content type, checks the named authentications, and layers default
 * headers and cookies under the per-call ones. enqueueCall runs that Call asynchronously and
 * passes the reply to deserialize, which maps it to the requested Java type or an ApiException
 * before the ApiCallback is told. The client, servers, defaults and auth map are instance state
 * shared by every call.
 */
package api;

import auth.Authentication;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_activation.JSON;
import com.dynatrace.android.callback.OkCallback;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

public final class ApiClient {

    /**
     * Adds one multipart field: a String goes as text/plain unchanged, anything else goes as Gson
     * JSON typed application/json, and null becomes an empty JSON part. Example: key "meta" with a
     * map {a=1} yields a part named meta whose body is {"a":1}.
     */
    public static void addFormPart(MultipartBody.Builder multipart, String key, Object value) {
        RequestBody body;
        String text;
        boolean isText;
        isText = value instanceof String;

        if (isText) {
            body = RequestBody.create(text = (String) value, MediaType.parse("text/plain"));
        } else {
            if (value != null)
                text = JSON.gson.toJson(value);
            else
                text = "";

            body = RequestBody.create(text, MediaType.parse("application/json"));
        }

        String header = Strings.concat("form-data; name=\"", key, "\"");

        multipart.addPart(Headers.of("Content-Disposition", header), body);
    }

    /**
     * Creates the shared OkHttpClient with HeaderInterceptor as a network interceptor; the
     * application-interceptor list is empty, so its loop adds nothing.
     */
    public final void initHttpClient() {
        List interceptors = Collections.emptyList();

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        client.addNetworkInterceptor(new HeaderInterceptor());

        for (Interceptor interceptor : (List<Interceptor>) interceptors) {
            client.addInterceptor(interceptor);
        }

        httpClient = client.build();
    }

    public static String selectHeaderAccept(String[] accepts) {
        String header;

        if (accepts.length == 0)
            return null;

        for (String accept : accepts) {
            // The pattern is case-insensitive and allows trailing parameters, so
            // "Application/JSON; charset=utf-8" also matches.
            if (accept != null && (accept.matches("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$") || accept.equals("*/*"))) {
                return accept;
            }
        }

        int len = accepts.length;

        if (len == 0)
            header = "";
        else {
            StringBuilder builder;
            builder = new StringBuilder();

            builder.append(accepts[0]);

            for (int index = 1; index < len; ++index) {
                builder.append(",").append(accepts[index]);
            }

            header = builder.toString();
        }

        return header;
    }

    public static String selectHeaderContentType(String[] contentTypes) {
        if (contentTypes.length == 0) {
            return null;
        } else {
            if (contentTypes[0].equals("*/*")) {
                return "application/json";
            } else {
                for (String contentType : contentTypes) {
                    if (contentType != null && (contentType.matches("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$") || contentType.equals("*/*")))
                        return contentType;
                }

                return contentTypes[0];
            }
        }
    }

    /**
     * Assembles the request without sending it, and the HTTP method is always POST. It throws
     * ApiException for a body it cannot encode, ArrayIndexOutOfBoundsException for a bad
     * hostIndex, and RuntimeException for an auth name with no entry in authentications. Both
     * query lists hold Pair items.
     */
    public final Call buildCall(String baseUrl, String path, ArrayList queryParams, ArrayList collectionQueryParams, Object body,
            HashMap headerParams, HashMap cookieParams, HashMap formParams, String[] authNames, ApiCallback callback) throws ApiException {
        new ArrayList<>(queryParams).addAll(collectionQueryParams);

        StringBuilder urlBuilder = new StringBuilder();

        RequestBody requestBody = null;

        // An explicit baseUrl wins; otherwise the server at hostIndex is used, or basePath when
        // hostIndex is null.
        if (baseUrl != null) {
            urlBuilder.append(baseUrl).append(path);
        } else {
            Integer index = hostIndex;
            String base;

            if (index != null) {
                // Example: with the single default server only index 0 passes; index 1 throws with
                // the message naming 1 and the limit 1.
                if (index.intValue() < 0 || hostIndex.intValue() >= servers.size()) {
                    throw new ArrayIndexOutOfBoundsException(String.format("Invalid index %d when selecting the host settings. Must be less than %d",
                            hostIndex, Integer.valueOf(servers.size())));
                }

                ServerSettings server = (ServerSettings) servers.get(hostIndex);

                base = server.baseUrl;

                // Each {name} placeholder in the server URL is replaced by that variable's default
                // value; placeholders with no matching variable stay in the text.
                for (Map.Entry<String, ServerVariable> entry : server.variables.entrySet()) {
                    String key = entry.getKey();
                    base = base.replace("{" + key + "}", entry.getValue().defaultValue);
                }
            } else {
                base = basePath;
            }

            urlBuilder.append(base).append(path);
        }

        // Query parameters are appended as escaped name=value pairs, after "?", or after "&" when
        // the path (for the collection ones, the URL so far) already holds a "?"; a pair whose
        // value is null is left out.
        if (!queryParams.isEmpty()) {
            String prefix = path.contains("?") ? "&" : "?";

            for (Pair param : (ArrayList<Pair>) queryParams) {
                if (param.value != null) {
                    // Example: name q with value "a b&c" is appended as q=a%20b%26c.
                    urlBuilder.append(prefix).append(escapeString(param.name)).append("=").append(escapeString(param.value));
                    prefix = "&";
                }
            }
        }

        if (!collectionQueryParams.isEmpty()) {
            String prefix = urlBuilder.toString().contains("?") ? "&" : "?";

            for (Pair param : (ArrayList<Pair>) collectionQueryParams) {
                if (param.value != null) {
                    urlBuilder.append(prefix).append(escapeString(param.name)).append("=").append(escapeString(param.value));
                    prefix = "&";
                }
            }
        }

        String url = urlBuilder.toString();

        // The key is looked up exactly as stored in headerParams, so a differently cased key such
        // as content-type is not seen here.
        String contentType = (String) headerParams.get("Content-Type");

        // OkHttp allows a body for POST, so a request body is built on every call.
        if (HttpMethod.permitsRequestBody("POST")) {
            // URL-encoded forms send each entry as text via parameterToString; a null value
            // becomes an empty string.
            if ("application/x-www-form-urlencoded".equals(contentType)) {
                FormBody.Builder form = new FormBody.Builder();

                for (Map.Entry entry : (Set<Map.Entry>) formParams.entrySet()) {
                    form.add((String) entry.getKey(), parameterToString(entry.getValue()));
                }

                requestBody = form.build();
            } else if ("multipart/form-data".equals(contentType)) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);

                for (Map.Entry entry : (Set<Map.Entry>) formParams.entrySet()) {
                    // A File value becomes a file part whose media type is guessed from its name,
                    // falling back to application/octet-stream.
                    if (entry.getValue() instanceof File) {
                        File file = (File) entry.getValue();

                        Headers partHeaders = Headers.of("Content-Disposition",
                                "form-data; name=\"" + (String) entry.getKey() + "\"; filename=\"" + file.getName() + "\"");

                        String mediaType = URLConnection.guessContentTypeFromName(file.getName());

                        if (mediaType == null)
                            mediaType = "application/octet-stream";

                        multipart.addPart(partHeaders, RequestBody.create(file, MediaType.parse(mediaType)));
                        continue;
                    }

                    // A List value yields one part per element under the same field name, with
                    // files and other values each handled as at the top level.
                    if (entry.getValue() instanceof List) {
                        for (Object item : (List) entry.getValue()) {
                            if (item instanceof File) {
                                File file = (File) item;

                                Headers partHeaders = Headers.of("Content-Disposition",
                                        "form-data; name=\"" + (String) entry.getKey() + "\"; filename=\"" + file.getName() + "\"");

                                String mediaType = URLConnection.guessContentTypeFromName(file.getName());

                                if (mediaType == null)
                                    mediaType = "application/octet-stream";

                                multipart.addPart(partHeaders, RequestBody.create(file, MediaType.parse(mediaType)));
                            } else {
                                addFormPart(multipart, (String) entry.getKey(), item);
                            }
                        }
                        continue;
                    }

                    addFormPart(multipart, (String) entry.getKey(), entry.getValue());
                }

                requestBody = multipart.build();
            } else if (body == null) {
                requestBody = RequestBody.create("", contentType != null ? MediaType.parse(contentType) : null);
            } else if (body instanceof byte[]) {
                requestBody = RequestBody.create((byte[]) body, contentType != null ? MediaType.parse(contentType) : null);
            } else if (body instanceof File) {
                requestBody = RequestBody.create((File) body, contentType != null ? MediaType.parse(contentType) : null);
            } else if ("text/plain".equals(contentType) && body instanceof String) {
                requestBody = RequestBody.create((String) body, MediaType.parse(contentType));
            } else {
                String content;

                if (contentType != null && (contentType.matches("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$")
                        || contentType.equals("*/*"))) {
                    content = JSON.gson.toJson(body);
                } else {
                    if (!(body instanceof String)) {
                        throw new ApiException(Strings.concat("Content type \"", contentType, "\" is not supported"));
                    }

                    content = (String) body;
                }

                requestBody = RequestBody.create(content, contentType != null ? MediaType.parse(contentType) : null);
            }
        }

        // Writing the body once into a buffer turns read errors, such as an unreadable file, into
        // ApiException before the request is built.
        if (requestBody != null) {
            try {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                buffer.readUtf8();
            } catch (IOException exception) {
                throw new ApiException(exception);
            }
        }

        // URI.create throws IllegalArgumentException for a URL that is not valid URI syntax, which
        // stops the build here.
        URI.create(url);

        // Each named scheme must exist in authentications, and apply() is invoked on each in array
        // order.
        for (String authName : authNames) {
            Authentication auth = authentications.get(authName);

            if (auth == null) {
                throw new RuntimeException("Authentication undefined: " + authName);
            }

            auth.apply();
        }

        Request.Builder requestBuilder = new Request.Builder().url(url);

        // Per-call headers are set first; a default header is added only when headerParams lacks
        // that exact key, so a call can override User-Agent.
        for (Map.Entry entry : (Set<Map.Entry>) headerParams.entrySet()) {
            requestBuilder.header((String) entry.getKey(), parameterToString(entry.getValue()));
        }

        for (Map.Entry entry : (Set<Map.Entry>) defaultHeaders.entrySet()) {
            if (!headerParams.containsKey(entry.getKey())) {
                requestBuilder.header((String) entry.getKey(), parameterToString(entry.getValue()));
            }
        }

        // Each cookie becomes its own Cookie header as name=value; default cookies follow only for
        // names not passed in cookieParams.
        for (Map.Entry entry : (Set<Map.Entry>) cookieParams.entrySet()) {
            requestBuilder.addHeader("Cookie", String.format("%s=%s", entry.getKey(), entry.getValue()));
        }

        for (Map.Entry entry : (Set<Map.Entry>) defaultCookies.entrySet()) {
            if (!cookieParams.containsKey(entry.getKey())) {
                requestBuilder.addHeader("Cookie", String.format("%s=%s", entry.getKey(), entry.getValue()));
            }
        }

        requestBuilder.tag(callback);

        // With both a callback and a body, the body is wrapped in ProgressRequestBody so its
        // writes report progress to that callback.
        Request request = (callback != null && requestBody != null
                ? requestBuilder.method("POST", new ProgressRequestBody(requestBody, callback))
                : requestBuilder.method("POST", requestBody)).build();

        // The Call is returned unstarted; enqueueCall or the caller runs it.
        return httpClient.newCall(request);
    }

    /**
     * Runs the call asynchronously through OkCallback.enqueue; each outcome reaches the callback
     * once, as onSuccess or onFailure, so callback must not be null.
     */
    public final <T> void enqueueCall(Call call, final Type returnType, final ApiCallback<T> callback) {
        Callback responseCallback;

        responseCallback = new Callback() {
            @Override
            public final void onFailure(Call call, IOException exception) {
                // The enter and exit hooks bracket each handler, and finally makes exit run even
                // when the callback throws.
                OkCallback.onFailure_enter(call, exception);

                try {
                    // A transport failure has no HTTP status, so 0 is passed as the code.
                    callback.onFailure(new ApiException((Throwable) exception), 0);
                } finally {
                    OkCallback.onFailure_exit();
                }
            }

            @Override
            public final void onResponse(Call call, Response response) {
                OkCallback.onResponse_enter(call, response);

                try {
                    Object result;

                    // A non-2xx reply makes deserialize throw ApiException, which lands here with
                    // the real status code.
                    try {
                        result = ApiClient.deserialize(response, returnType);
                    } catch (ApiException exception) {
                        int statusCode = response.code();
                        response.headers().toMultimap();
                        callback.onFailure(exception, statusCode);
                        return;
                    } catch (Exception exception) {
                        ApiException apiException = new ApiException((Throwable) exception);
                        int statusCode = response.code();
                        response.headers().toMultimap();
                        callback.onFailure(apiException, statusCode);
                        return;
                    }

                    response.code();
                    response.headers().toMultimap();
                    // The cast is unchecked; a mismatch between returnType and T only surfaces
                    // where the caller uses the value.
                    callback.onSuccess((T) result);
                } finally {
                    OkCallback.onResponse_exit();
                }
            }
        };

        OkCallback.enqueue(call, responseCallback);
    }

    /**
     * Maps a response to returnType. A 2xx reply yields bytes, a downloaded File, a Gson-parsed
     * object or raw text; a 204 or a null returnType yields null. Anything else throws
     * ApiException carrying status, headers and body text.
     */
    public static Object deserialize(Response response, Type returnType) throws ApiException {
        boolean successful = response.isSuccessful();

        String respBody = null;

        Object result = null;

        if (successful) {
            if (returnType != null && response.code() != 204) {
                // Byte results are recognized by the Type's string form, not by class equality.
                if ("byte[]".equals(returnType.toString())) {
                    try {
                        result = response.body().bytes();
                    } catch (IOException exception) {
                        throw new ApiException(exception);
                    }
                } else if (returnType.equals(File.class)) {
                    try {
                        File file = createDownloadFile(response);
                        result = file;
                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                        sink.writeAll(response.body().source());
                        sink.close();
                    } catch (IOException exception) {
                        throw new ApiException(exception);
                    }
                } else {
                    String text;

                    try {
                        if (response.body() != null)
                            text = response.body().string();
                        else
                            text = null;
                    } catch (IOException exception) {
                        throw new ApiException(exception);
                    }

                    // An empty or missing body yields null even on success.
                    if (text != null && !"".equals(text)) {
                        String contentType = response.headers().get("Content-Type");

                        // A missing Content-Type is treated as JSON.
                        if (contentType == null) {
                            contentType = "application/json";
                        }

                        // Non-JSON content is accepted only when String is requested, and the raw
                        // text is then returned. Example: a 200 text/plain body OK with returnType
                        // String returns "OK".
                        if (!contentType.matches("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$")
                                && !contentType.equals("*/*")) {
                            if (!returnType.equals(String.class)) {
                                throw new ApiException("Content type \"" + contentType + "\" is not supported for type: " + returnType,
                                        (Throwable) null, response.code(), response.headers().toMultimap(), text);
                            }
                        } else {
                            try {
                                return JSON.gson.fromJson(text, returnType);
                            } catch (JsonParseException exception) {
                                if (!returnType.equals(String.class)) {
                                    throw exception;
                                }
                            }
                        }

                        result = text;
                    }
                }

                return result;
            }

            // An unread body is closed so the connection is released.
            if (response.body() != null) {
                try {
                    response.body().close();
                } catch (Exception exception) {
                    throw new ApiException(response.message(), (Throwable) exception, response.code(), response.headers().toMultimap(), null);
                }
            }

            return null;
        }

        // On failure the body text is read so it travels inside the thrown ApiException; a read
        // error throws with a null body instead.
        if (response.body() != null) {
            try {
                respBody = response.body().string();
                result = respBody;
            } catch (IOException exception) {
                throw new ApiException(response.message(), (Throwable) exception, response.code(), response.headers().toMultimap(), null);
            }
        }

        throw new ApiException(response.message(), (Throwable) null, response.code(), response.headers().toMultimap(), respBody);
    }

    /**
     * Creates an empty temp file for a download, using the Content-Disposition filename, stripped
     * of any directory part, for the name. Example: filename="reports/a.pdf" gives a.pdf, but the
     * prefix a- is too short, so download- is used with suffix .pdf; "data.json" gives data- and
     * .json; no header gives download- with an empty suffix.
     */
    public static File createDownloadFile(Response response) throws IOException {
        String filename;
        Pattern pattern;
        Matcher matcher;

        String disposition = response.header("Content-Disposition");

        if (disposition != null && !"".equals(disposition)) {
            pattern = Pattern.compile("filename=['\"]?([^'\"\\s]+)['\"]?");
            matcher = pattern.matcher(disposition);

            if (matcher.find())
                filename = matcher.group(1).replaceAll(".*[/\\\\]", "");
            else
                filename = null;
        } else {
            filename = null;
        }

        String prefix = "download-";

        String suffix = "";

        if (filename != null) {
            int pos = filename.lastIndexOf(".");

            String prefix2;

            // With no dot the suffix is null, which makes Files.createTempFile use .tmp.
            if (pos == -1) {
                suffix = null;
                prefix2 = filename.concat("-");
            } else {
                prefix2 = filename.substring(0, pos) + "-";

                suffix = filename.substring(pos);
            }

            // temp file prefixes must be at least three characters long
            if (prefix2.length() >= 3)
                prefix = prefix2;
        }

        return Files.createTempFile(prefix, suffix).toFile();
    }

    /**
     * Percent-encodes a query name or value as UTF-8; a space becomes %20, not "+".
     */
    public static String escapeString(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException exception) {
            return text;
        }
    }

    /**
     * Null becomes empty, collections join their elements' toString with bare commas, dates go
     * through Gson, and everything else uses String.valueOf. Example: the list [1, 2, 3] becomes
     * "1,2,3".
     */
    public static String parameterToString(Object param) {
        if (param == null)
            return "";

        if (!(param instanceof Date) && !(param instanceof OffsetDateTime) && !(param instanceof LocalDate)) {
            if (param instanceof Collection) {
                StringBuilder builder = new StringBuilder();

                for (Object item : (Collection) param) {
                    if (builder.length() > 0)
                        builder.append(",");

                    builder.append(item);
                }

                return builder.toString();
            }

            return String.valueOf(param);
        }

        // dates are serialized as JSON strings, so the surrounding quotes are stripped
        String jsonStr = JSON.gson.toJson(param);

        return jsonStr.substring(1, jsonStr.length() - 1);
    }

    /**
     * Adds a default User-Agent header and creates an empty authentications map; it also turns
     * debugging on and constructs a JSON instance.
     */
    public final void initDefaults() {
        debugging = true;

        new JSON();

        defaultHeaders.put("User-Agent", "OpenAPI-Generator/v1/java");

        authentications = new HashMap<>();
    }

    /**
     * initDefaults must run before the wrap below, since it creates the map being wrapped;
     * afterwards the map is read-only, so adding schemes means assigning a new map to the field.
     */
    public ApiClient() {
        initDefaults();

        initHttpClient();

        this.authentications = Collections.unmodifiableMap(authentications);
    }

    public boolean debugging;

    public KeyManager[] keyManagers;

    public OkHttpClient httpClient;

    public HttpLoggingInterceptor loggingInterceptor;

    /**
     * Used only when hostIndex is null and buildCall gets no baseUrl.
     */
    public String basePath = "http://esim/v1";

    public String uuid;

    public java.io.InputStream sslCaCert;

    /**
     * One server built with an empty variable map, so hostIndex 0 is the only valid index unless
     * more servers are added.
     */
    public final ArrayList servers = new ArrayList<>(Arrays.asList(new ServerSettings[]{new ServerSettings(new HashMap<>())}));

    /**
     * Index into servers; null makes buildCall use basePath.
     */
    public Integer hostIndex = 0;

    public boolean verifyingSsl = false;

    /**
     * Headers sent with every call unless the call supplies the same key.
     */
    public final HashMap defaultHeaders = new HashMap<>();

    /**
     * Cookies sent with every call unless cookieParams names the same cookie.
     */
    public final HashMap defaultCookies = new HashMap<>();

    public Map<String, Authentication> authentications;
}
