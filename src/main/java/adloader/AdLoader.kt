package adloader

/** Where the ad slots come from: load() hands them to the listener (an adslot.AdSlotCallback). */
interface AdLoader {
    fun load(callback: AdListener)
}
