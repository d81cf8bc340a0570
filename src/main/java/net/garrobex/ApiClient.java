/*
 * Builds OkHttp calls to the "/login" endpoint and turns their responses into Java objects.
 * buildCall picks a base URL from hostSettings, or from basePath when hostIndex is null, and
 * appends the escaped query pairs. It then encodes the body from postBody or formParams according
 * to the Content-Type header, checks the named authentications, merges default and per-call
 * headers and cookies, and wraps any body in a ProgressRequestBody tagged with the callback.
 * parseResponse, which ApiCallbackAdapter calls, maps error statuses to ApiException and
 * deserializes JSON with JSON.gson.
 */
package net.garrobex;

import api.Strings;
import auth.Authentication;
import callback.ActivationService;
import com.mellano.iot.mobile.esim.sdk.ws.swagger_login.client.JSON;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManager;

import okhttp3.Call;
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

/**
 * API client. */
public final class ApiClient {
    /**
     * This list holds a single entry with no variables, and hostIndex starts at 0. By default,
     * therefore, buildCall takes its base URL from here and produces "//esim/v1/login".
     */
    public final ArrayList<ServerSettings> hostSettings = new ArrayList<>(
            Arrays.asList(
                    new ServerSettings(
                            new HashMap<>()
                    )
            )
    );

    /**
     * Used only when hostIndex is set to null.
     */
    public String basePath = "http://esim/v1";
    /**
     * An index into hostSettings. buildCall throws ArrayIndexOutOfBoundsException for a value
     * below 0 or at least hostSettings.size(), for example 1 with the single default entry.
     */
    public Integer hostIndex = 0;
    public boolean debugging = false;

    /**
     * Added to every request built by buildCall unless headerParams has the same name.
     * setupDefaults puts the User-Agent header here.
     */
    public final HashMap<String, String> defaultHeaders = new HashMap<>();
    /**
     * Sent as extra Cookie headers, except for any name that cookieParams also gives.
     */
    public final HashMap<String, String> defaultCookies = new HashMap<>();

    public OkHttpClient httpClient;

    /**
     * Looked up by name for each entry of buildCall's authNames. After the constructor runs, this
     * is an unmodifiable map.
     */
    public Map<String, Authentication> authentications;

    public HttpLoggingInterceptor loggingInterceptor;

    public KeyManager[] keyManagers;

    public boolean initialized;

    /**
     * setupDefaults must run first because it creates the authentications map, and wrapping a null
     * map would throw NullPointerException.
     */
    public ApiClient() {
        setupDefaults();
        initHttpClient();

        // Make the authentications (key: authentication name, value: authentication) read-only.
        authentications = Collections.unmodifiableMap(authentications);
    }

    /**
     * Initializes HTTP client with interceptors.
     */
    public void initHttpClient() {
        // The list is empty, so the loop adds nothing and RequestInterceptor is the only
        // interceptor on the built client.
        final List<Interceptor> interceptors = Collections.emptyList();
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new RequestInterceptor());
        for (final Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        // Replaces any earlier client, and every later call from buildCall uses this one.
        httpClient = builder.build();
    }

    /**
     * Build HTTP call with the given options.
     */
    public Call buildCall(
            final String methodName,
            final ArrayList<Parameter> queryParams,
            final ArrayList<Parameter> collectionQueryParams,
            final Object postBody,
            final HashMap<String, String> headerParams,
            final HashMap<String, String> cookieParams,
            final HashMap<String, Object> formParams,
            final String[] authNames,
            final ActivationService.ApiCallback callback
    ) throws ApiException {
        final ArrayList<Parameter> allQueryParams = new ArrayList<>(queryParams);
        allQueryParams.addAll(collectionQueryParams);

        final StringBuilder builder = new StringBuilder();

        // The base URL comes from hostSettings[hostIndex], with each "{name}" placeholder replaced
        // by that variable's defaultValue. basePath applies only when hostIndex is null.
        final String baseUrl;
        if (hostIndex != null) {
            if (hostIndex < 0 || hostIndex >= hostSettings.size()) {
                throw new ArrayIndexOutOfBoundsException(
                        String.format(
                                "Invalid index %d when selecting the host settings. Must be less than %d",
                                hostIndex,
                                hostSettings.size()
                        )
                );
            }

            // Get the selected server setting
            final ServerSettings selectedHostSetting = hostSettings.get(hostIndex);
            String innerBaseUrl = selectedHostSetting.baseUrl;

            // Replace each variable placeholder
            for (final Map.Entry<String, ServerVariable> entry : selectedHostSetting.variables.entrySet()) {
                final String name = entry.getKey();
                // Example: a baseUrl of "//{host}/v1" and a variable host with default value h1
                // give "//h1/v1". A placeholder with no matching variable stays as written.
                innerBaseUrl = innerBaseUrl.replace("{" + name + "}", entry.getValue().defaultValue);
            }
            baseUrl = innerBaseUrl;
        } else {
            // Use the base path
            baseUrl = basePath;
        }

        builder.append(baseUrl);
        // Every call goes to the same path after the base URL, and methodName only selects the
        // HTTP method.
        builder.append("/login");

        // Query parameters are appended as escaped name=value pairs, after "?", or after "&" when
        // the URL so far already holds a "?"; a parameter whose value is null is left out.
        if (!queryParams.isEmpty()) {
            // With the default URL the first pair gets "?", so name q with value "a b" gives
            // "?q=a%20b", and later pairs get "&".
            String prefix = builder.toString().contains("?") ? "&" : "?";
            for (final Parameter param : queryParams) {
                if (param.value != null) {
                    builder.append(prefix).append(escapeString(param.name)).append("=").append(escapeString(param.value));
                    prefix = "&";
                }
            }
        }

        if (!collectionQueryParams.isEmpty()) {
            // The "?" check is redone, so collection pairs continue with "&" after any plain pair
            // already appended.
            String prefix =
                    builder.toString().contains("?") ? "&" : "?";
            for (Parameter param : collectionQueryParams) {
                if (param.value != null) {
                    builder.append(prefix).append(escapeString(param.name)).append("=").append(escapeString(param.value));
                    prefix = "&";
                }
            }
        }

        final String url = builder.toString();

        // Matched with this exact spelling. When it is absent, contentType is null and a postBody
        // object that is not a String, byte[] or File is rejected below.
        final String contentType = headerParams.get("Content-Type");

        RequestBody body = null;
        // For GET and HEAD OkHttp permits no body, so postBody and formParams are ignored for
        // them.
        if (HttpMethod.permitsRequestBody(methodName)) {
            if ("application/x-www-form-urlencoded".equals(contentType)) {
                final FormBody.Builder formBuilder = new FormBody.Builder();
                for (final Map.Entry<String, Object> param : formParams.entrySet()) {
                    // Each value goes through parameterToString, so null becomes an empty value
                    // and the list [1, 2] becomes "1,2".
                    formBuilder.add(param.getKey(), parameterToString(param.getValue()));
                }
                body = formBuilder.build();
            } else if ("multipart/form-data".equals(contentType)) {
                final MultipartBody.Builder mpBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (final Map.Entry<String, Object> param : formParams.entrySet()) {
                    // A File becomes a part with a filename and a type guessed from its name,
                    // falling back to application/octet-stream when no type is known.
                    if (param.getValue() instanceof File) {
                        final File file = (File) param.getValue();
                        final Headers partHeaders = Headers.of(
                                "Content-Disposition",
                                "form-data; name=\"" + param.getKey() + "\"; filename=\"" + file.getName() + "\""
                        );
                        final String guessedType = URLConnection.guessContentTypeFromName(file.getName());
                        final MediaType mediaType =
                                MediaType.parse(guessedType != null ? guessedType : "application/octet-stream");
                        mpBuilder.addPart(partHeaders, RequestBody.create(file, mediaType));
                    } else if (param.getValue() instanceof List) {
                        final List list = (List) param.getValue();
                        for (final Object item : list) {
                            if (item instanceof File) {
                                final File file = (File) item;
                                final Headers partHeaders = Headers.of(
                                        "Content-Disposition",
                                        "form-data; name=\"" + param.getKey() + "\"; filename=\"" + file.getName() + "\""
                                );
                                final String guessedType = URLConnection.guessContentTypeFromName(file.getName());
                                final MediaType mediaType =
                                        MediaType.parse(guessedType != null ? guessedType : "application/octet-stream");
                                mpBuilder.addPart(partHeaders, RequestBody.create(file, mediaType));
                            } else {
                                addFormPart(mpBuilder, param.getKey(), item);
                            }
                        }
                    } else {
                        addFormPart(mpBuilder, param.getKey(), param.getValue());
                    }
                }
                body = mpBuilder.build();
            } else {
                MediaType mediaType = null;
                if (contentType != null) {
                    // MediaType.parse gives null for an unparseable value. This mediaType is used
                    // for the empty body and the byte, file and other bodies below.
                    mediaType = MediaType.parse(contentType);
                }

                // Not using formParams or form encoding.
                if (postBody == null) {
                    if ("DELETE".equals(methodName)) {
                        // allow calling DELETE without sending a request body
                        body = null;
                    } else {
                        // use an empty request body (for POST, PUT and PATCH)
                        body = RequestBody.create("", mediaType);
                    }
                } else if (postBody instanceof byte[]) {
                    // Byte arrays and files are sent unchanged, with mediaType possibly null.
                    body = RequestBody.create((byte[]) postBody, mediaType);
                } else if (postBody instanceof File) {
                    body = RequestBody.create((File) postBody, mediaType);
                } else if ("text/plain".equals(contentType) && postBody instanceof String) {
                    body = RequestBody.create((String) postBody, MediaType.parse(contentType));
                } else {
                    String content;
                    if (
                            contentType != null
                            && (contentType.matches("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$")
                                    || contentType.equals("*/*"))
                    ) {
                        // Any object, a String included, is serialized here, so a String body
                        // arrives quoted as a JSON string.
                        content = JSON.gson.toJson(postBody);
                    } else if (postBody instanceof String) {
                        content = (String) postBody;
                    } else {
                        // Reached for a non-String object when the content type is null or not
                        // JSON-like, for example application/xml.
                        throw new ApiException("Content type \"" + contentType + "\" is not supported");
                    }
                    body = RequestBody.create(content, mediaType);
                }
            }
        }

        // Write the body once so that I/O errors surface before the call is built
        if (body != null) {
            try {
                final Buffer buffer = new Buffer();
                body.writeTo(buffer);
                // The written bytes are discarded, and OkHttp writes the body again when it sends
                // the request.
                buffer.readUtf8();
            } catch (IOException e) {
                throw new ApiException(e);
            }
        }

        // Throws IllegalArgumentException when the built URL is not a valid URI, before any
        // authentication is applied.
        URI.create(url);

        // update parameters with authentication settings
        for (final String authName : authNames) {
            final Authentication authentication = authentications.get(authName);
            // An unknown name stops the build with an unchecked RuntimeException rather than an
            // ApiException. An empty authNames array skips the loop.
            if (authentication == null) {
                throw new RuntimeException("Authentication undefined: " + authName);
            }
            authentication.apply();
        }

        final Request.Builder requestBuilder = new Request.Builder().url(url);
        for (final Map.Entry<String, String> entry : headerParams.entrySet()) {
            // header() replaces any earlier value of the same name, and defaults are added only
            // for names missing from headerParams, so a per-call User-Agent wins over the default.
            requestBuilder.header(entry.getKey(), parameterToString(entry.getValue()));
        }
        for (final Map.Entry<String, String> entry : defaultHeaders.entrySet()) {
            final String key = entry.getKey();
            if (!headerParams.containsKey(key)) {
                requestBuilder.header(key, parameterToString(entry.getValue()));
            }
        }

        for (final Map.Entry<String, String> cookieParam : cookieParams.entrySet()) {
            // addHeader keeps each cookie as its own Cookie header, so {a=1, b=2} gives two
            // headers, "a=1" and "b=2". Names and values are not escaped.
            requestBuilder.addHeader("Cookie", String.format("%s=%s", cookieParam.getKey(), cookieParam.getValue()));
        }

        for (final Map.Entry<String, String> defaultCookieParam : defaultCookies.entrySet()) {
            if (!cookieParams.containsKey(defaultCookieParam.getKey())) {
                requestBuilder.addHeader(
                        "Cookie",
                        String.format("%s=%s", defaultCookieParam.getKey(), defaultCookieParam.getValue())
                );
            }
        }

        // The callback is attached as the request's tag, so it can be read back from the Request
        // later.
        requestBuilder.tag(callback);

        // Only a non-null body is wrapped, and the wrapper reports write progress to the callback.
        final Request request =
                body == null
                        ? requestBuilder.method(methodName, null).build()
                        : requestBuilder.method(methodName, new ProgressRequestBody(body, callback)).build();
        return httpClient.newCall(request);
    }

    /**
     * Parse the given string into the given type.
     *
     * @param response The HTTP response.
     *
     * @param returnType The type to return.
     *
     * @return A deserialized object.
     *
     * @throws ApiException API exception.
     */
    public static Object parseResponse(final Response response, final Type returnType) throws ApiException {
        // Any non-2xx status becomes an ApiException carrying the message, code and headers.
        // Reading the error body consumes it, and if that read fails the exception keeps the cause
        // but has no body.
        if (!response.isSuccessful()) {
            String errorBody = null;
            if (response.body() != null) {
                try {
                    errorBody = response.body().string();
                } catch (final IOException e) {
                    throw new ApiException(response.message(), e, response.code(), response.headers().toMultimap(), null);
                }
            }
            throw new ApiException(response.message(), null, response.code(), response.headers().toMultimap(), errorBody);
        }
        if (returnType == null || response.code() == 204) {
            // returning null if the returnType is not defined,
            // or the status code is 204 (No Content)
            if (response.body() != null) {
                try {
                    response.body().close();
                } catch (final Exception e) {
                    throw new ApiException(response.message(), e, response.code(), response.headers().toMultimap(), null);
                }
            }
            return null;
        }
        // Compared by the type's string form, so only a Type whose toString is exactly "byte[]"
        // takes this branch, which reads the whole body into memory.
        if ("byte[]".equals(returnType.toString())) {
            // Handle binary response (byte array).
            try {
                return response.body().bytes();
            } catch (final IOException e) {
                throw new ApiException(e);
            }
        } else if (returnType.equals(File.class)) {
            // Handle file downloading.
            try {
                // The body is streamed into a temporary file named from Content-Disposition, and
                // the returned File is left for the caller to move or delete.
                final File file = prepareDownloadFile(response);
                final BufferedSink sink = Okio.buffer(Okio.sink(file));
                sink.writeAll(response.body().source());
                sink.close();
                return file;
            } catch (final IOException e) {
                throw new ApiException(e);
            }
        }

        final String responseBody;
        try {
            // string() reads the whole body. A missing body and an empty string both lead to null.
            responseBody = response.body() != null ? response.body().string() : null;
        } catch (final IOException e) {
            throw new ApiException(e);
        }
        if (responseBody == null || "".equals(responseBody)) {
            return null;
        }

        String contentType = response.headers().get("Content-Type");
        if (contentType == null) {
            // ensuring a default content type
            contentType = "application/json";
        }
        // With the default above, a response without a Content-Type header is parsed as JSON.
        if (
                contentType.matches("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$")
                || contentType.equals("*/*")
        ) {
            try {
                // A JsonParseException falls back to the raw text only when String was requested.
                // Otherwise it escapes unchecked, and ApiCallbackAdapter wraps it in an
                // ApiException.
                return JSON.gson.fromJson(responseBody, returnType);
            } catch (JsonParseException e) {
                if (returnType.equals(String.class)) {
                    return responseBody;
                } else {
                    throw e;
                }
            }
        } else if (returnType.equals(String.class)) {
            return responseBody;
        } else {
            throw new ApiException(
                    "Content type \"" + contentType + "\" is not supported for type: " + returnType,
                    null,
                    response.code(),
                    response.headers().toMultimap(),
                    responseBody
            );
        }
    }

    /**
     * Select the Content-Type header's value from the given array:
     * if JSON exists in the given array, use it;
     * otherwise join all of them with commas.
     *
     * @param contentTypes The Content-Type array to select from.
     *
     * @return The Content-Type header to use. If contentTypes is empty,returns null.
     */
    public static String selectHeaderContentType(final String[] contentTypes) {
        // An empty array gives null, and a null array throws NullPointerException.
        if (contentTypes.length == 0) {
            return null;
        }

        for (final String contentType : contentTypes) {
            if (
                    contentType != null
                    && !contentType.equals("")
                    && (contentType.matches("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$")
                            || contentType.equals("*/*"))
            ) {
                return contentType;
            }
        }

        if (contentTypes.length == 0) {
            return "";
        }
        // Without such an entry all values are joined in order, so {"text/plain",
        // "application/xml"} gives "text/plain,application/xml".
        final StringBuilder joined = new StringBuilder();
        joined.append(contentTypes[0]);
        for (int i = 1; i < contentTypes.length; i++) {
            joined.append(",").append(contentTypes[i]);
        }
        return joined.toString();
    }

    /**
     * Percent-encodes a query name or value as UTF-8; a space becomes %20, not "+".
     */
    public static String escapeString(final String text) {
        try {
            // URLEncoder turns "a b&c" into "a+b%26c" and already writes a literal "+" as "%2B",
            // so the replacement only touches spaces, giving "a%20b%26c".
            return URLEncoder.encode(text, "UTF-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Format the given parameter object into a string.
     */
    public static String parameterToString(final Object value) {
        // null becomes an empty string, which is how a header or form value without content is
        // sent.
        if (value == null) {
            return "";
        } else if (value instanceof Date || value instanceof OffsetDateTime || value instanceof LocalDate) {
            //Serialize to json string and remove the " enclosing characters
            final String jsonStr = JSON.gson.toJson(value);
            // JSON.gson writes these types as a quoted JSON string, and cutting the first and last
            // character drops the quotes.
            return jsonStr.substring(1, jsonStr.length() - 1);
        } else if (value instanceof Collection) {
            final StringBuilder builder = new StringBuilder();
            // Elements are joined with commas using their own toString, so [1, 2, 3] gives "1,2,3"
            // and an empty collection gives "".
            for (final Object child : (Collection) value) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(child);
            }
            return builder.toString();
        }
        else {
            // Everything else, including numbers and enums, uses String.valueOf.
            return String.valueOf(value);
        }
    }

    /**
     * Convert the HTTP response body to a file.
     *
     * @param response The HTTP response.
     *
     * @throws IOException If fail to prepare the file for download.
     *
     * @return The file for download.
     */
    public static File prepareDownloadFile(final Response response) throws IOException {
        String filename = null;
        final String contentDisposition = response.header("Content-Disposition");
        if (contentDisposition != null && !"".equals(contentDisposition)) {
            // Get filename from the Content-Disposition header.
            final Pattern pattern = Pattern.compile("filename=['\"]?([^'\"\\s]+)['\"]?");
            final Matcher matcher = pattern.matcher(contentDisposition);
            if (matcher.find()) {
                // For 'attachment; filename="docs/report.pdf"' the match is "docs/report.pdf" and
                // the directory part is stripped, leaving "report.pdf". The match stops at
                // whitespace or a quote, so "my report.pdf" yields "my".
                filename = matcher.group(1).replaceAll(".*[/\\\\]", "");
            }
        }

        String prefix;
        final String suffix;
        // With no usable filename the prefix is "download-" and the suffix is empty, so the
        // temporary file has no extension.
        if (filename == null) {
            prefix = "download-";
            suffix = "";
        } else {
            // Splits at the last dot, so "report.pdf" gives "report-" and ".pdf", and
            // "archive.tar.gz" gives "archive.tar-" and ".gz".
            final int pos = filename.lastIndexOf(".");
            if (pos == -1) {
                prefix = filename + "-";
                // A null suffix makes Files.createTempFile use ".tmp".
                suffix = null;
            } else {
                prefix = filename.substring(0, pos) + "-";
                suffix = filename.substring(pos);
            }
            // Files.createTempFile requires the prefix to be at least three characters long
            if (prefix.length() < 3) {
                // For example, "a.txt" gives the prefix "a-", which is too short and is replaced.
                prefix = "download-";
            }
        }

        // Creates an empty file in the default temporary directory. A random part goes between the
        // prefix and the suffix, so repeated downloads of one name do not clash.
        return Files.createTempFile(prefix, suffix).toFile();
    }

    /**
     * Calling this again after construction replaces authentications with a new, modifiable, empty
     * map and puts the default User-Agent header back.
     */
    public void setupDefaults() {
        initialized = true;
        new JSON();

        // Set default User-Agent.
        defaultHeaders.put("User-Agent", "OpenAPI-Generator/v1/java");

        authentications = new HashMap<>();
    }

    /**
     * A String becomes a text/plain part holding the raw text. Any other value is JSON-encoded by
     * JSON.gson as application/json, so 5 becomes "5", and null becomes an empty part.
     */
    public static void addFormPart(final MultipartBody.Builder mpBuilder, final String name, final Object paramValue) {
        final RequestBody body;
        if (paramValue instanceof String) {
            body = RequestBody.create((String) paramValue, MediaType.parse("text/plain"));
        } else {
            body = RequestBody.create(
                    paramValue != null ? JSON.gson.toJson(paramValue) : "",
                    MediaType.parse("application/json")
            );
        }
        mpBuilder.addPart(
                Headers.of("Content-Disposition", Strings.concat("form-data; name=\"", name, "\"")),
                body
        );
    }
}
