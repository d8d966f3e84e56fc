package ad

/** A list that marks the item whose rewarded ad is loading (-1: none). */
interface WatchAdHost {
    /**
     * Holds an item index in the list; -1 matches no item.
     */
    var watchAdDataPos: Int
}
