// Stand-in for the Dynatrace agent's OkHttp instrumentation, which no registry serves: the members the
// eSIM SDK's clients call. It measures nothing; enqueue hands the call to OkHttp.
package com.dynatrace.android.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class OkCallback {
    private OkCallback() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }

    public static void onFailure_enter(Call call, IOException exception) {
    }

    public static void onFailure_exit() {
    }

    public static void onResponse_enter(Call call, Response response) {
    }

    public static void onResponse_exit() {
    }
}
