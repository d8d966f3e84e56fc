package ads.core;

/**
 * Base of the ad-event callbacks: each event gets the slot or unit id and does nothing unless
 * overridden.
 */
public class AdCallback {
    /**
     * Subclasses override only the events they need; the rest stay no-ops.
     */
    public void onAdClicked(String id) {
    }

    public void onAdClosed(String id) {
    }

    public void onAdFailed(String id) {
    }

    public void onAdLoaded(String id) {
    }

    public void onAdShown(String id) {
    }
}
