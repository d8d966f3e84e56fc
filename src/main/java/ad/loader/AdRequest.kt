package ad.loader

/**
 * A loaded native ad of a network, handed out by the native loader to be shown once.
 */
open class AdRequest<T>(var ad: T?) {
    /** The ad is done with: let it go. */
    open fun destroy() {
        ad = null
    }
}
