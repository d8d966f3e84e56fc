package kotlin.jvm.internal;

import android.os.Bundle;
import android.util.Log;

/**
 * Analytics facade (the name the decompiled build gave it). The analytics service is a host here,
 * so each event is written to the log: g(event, action), h(event, action, source),
 * i.e(event, action, params), i.f(event, action, source, params); d(message) is a debug line.
 */
public final class r_2 {
    private static final String TAG = "Analytics";

    public static final r_2 i = new r_2();

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void g(String event, String action) {
        i.f(event, action, null, null);
    }

    public static void h(String event, String action, String source) {
        i.f(event, action, source, null);
    }

    public void e(String event, String action, Bundle params) {
        f(event, action, null, params);
    }

    public void f(String event, String action, String source, Bundle params) {
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        bundle.putString("action", action);
        if (source != null) {
            bundle.putString("source", source);
        }
        Log.i(TAG, event + " " + bundle);
    }
}
