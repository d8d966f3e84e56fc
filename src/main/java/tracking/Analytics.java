package tracking;

import java.util.logging.Logger;

/**
 * Analytics facade. The analytics service is a host here, so each event is written to the log:
 * logEvent(event, action[, source]), instance.logEvent(event, action[, source], params);
 * debug(message) is a debug line.
 */
public final class Analytics {
    private static final Logger LOG = Logger.getLogger("Analytics");

    public static final Analytics instance = new Analytics();

    public static void debug(String message) {
        // String.valueOf turns a null message into "null". FINE is below the logger's default INFO
        // threshold.
        LOG.fine(String.valueOf(message));
    }

    public static void logEvent(String event, String action) {
        instance.logEvent(event, action, null, null);
    }

    public static void logEvent(String event, String action, String source) {
        instance.logEvent(event, action, source, null);
    }

    public void logEvent(String event, String action, Object params) {
        logEvent(event, action, null, params);
    }

    public void logEvent(String event, String action, String source, Object params) {
        // Source and params are left out when null; params is printed through toString.
        LOG.info(event + " action=" + action + (source != null ? " source=" + source : "")
                + (params != null ? " " + params : ""));
    }
}
