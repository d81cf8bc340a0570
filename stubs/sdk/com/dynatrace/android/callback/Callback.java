// Stand-in for the Dynatrace agent's lifecycle callback, which no registry serves: the one member the
// app calls. It monitors nothing; it keeps the application it was started with.
package com.dynatrace.android.callback;

import android.app.Application;

public final class Callback {
    private static Application sApplication;

    private Callback() {
    }

    public static void onCreate(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
