package kotlin.jvm.internal;

/**
 * Base of the ad-event callbacks (the name the decompiled build gave it): each event gets the
 * slot or unit id and does nothing unless overridden.
 */
public class n_2 {
    /** Clicked. */
    public void p(String id) {
    }

    /** Closed. */
    public void q(String id) {
    }

    /** Failed to load. */
    public void r(String id) {
    }

    /** Loaded. */
    public void s(String id) {
    }

    /** Shown. */
    public void t(String id) {
    }
}
