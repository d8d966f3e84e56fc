package kotlin.jvm.internal;

import java.util.logging.Logger;

/**
 * Analytics facade (the name the decompiled build gave it). The analytics service is a host here,
 * so each event is written to the log: g(event, action), h(event, action, source),
 * i.e(event, action, params), i.f(event, action, source, params); d(message) is a debug line.
 * It names no Android type and logs through java.util.logging (on Android that is the log too):
 * Robolectric loads classes of kotlin.* outside its sandbox, where android.* is not theirs.
 */
public final class r_2 {
    private static final Logger LOG = Logger.getLogger("Analytics");

    public static final r_2 i = new r_2();

    public static void d(String message) {
        LOG.fine(String.valueOf(message));
    }

    public static void g(String event, String action) {
        i.f(event, action, null, null);
    }

    public static void h(String event, String action, String source) {
        i.f(event, action, source, null);
    }

    public void e(String event, String action, Object params) {
        f(event, action, null, params);
    }

    public void f(String event, String action, String source, Object params) {
        LOG.info(event + " action=" + action + (source != null ? " source=" + source : "")
                + (params != null ? " " + params : ""));
    }
}
