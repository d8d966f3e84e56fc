package app.ads.provider

/**
 * Supplies a single value of any type, possibly null, on request.
 */
interface ValueProvider {
    fun get(): Any?
}
