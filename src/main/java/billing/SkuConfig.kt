package billing

/** The Play products of the app. */
object SkuConfig {
    /** The two gems packs (in-app products), in the order of the center's purchase rows. */
    val gemsSkuIds = listOf("gems_pack_first", "gems_pack_second")

    /** The VIP subscriptions (week, month, year). */
    val subsSkuIds = listOf("vip_week", "vip_month", "vip_year")
}
