package model

/** The rows of the gems center list. */
class GemsItems {
    class HeaderItem(val title: String)

    /** A gems pack to buy: [index] into SkuConfig.gemsSkuIds, [coins] the gems it adds. */
    class GemsPurchaseItem {
        var index = 0
        var coins = 0
    }

    /** The daily gift: [endTime] < 0 while today's gift is still to be claimed. */
    class DailyGiftResult {
        var endTime = -1L
        var gems = 0
    }

    /** The rewarded video: [count] gems the next video gives. */
    class VideoItem {
        var count = 0
    }

    /** Sharing: [count] shares left today, [gems] per share. */
    class CoinsItem {
        var count = 0
        var gems = 0
    }
}
