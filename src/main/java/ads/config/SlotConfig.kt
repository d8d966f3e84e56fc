package ads.config

import com.qisiemoji.mediation.model.Slot

/**
 * The ad slots of the ad configuration (AdConfigLoader hands them on through AdConfig).
 */
class SlotConfig {
    var slots: List<Slot>? = null

    val isEnabled: Boolean
        get() = !slots.isNullOrEmpty()

    fun getSlot(slotId: String?): Slot? = slots?.firstOrNull { it.slotId == slotId }

    /** The waterfall level after [level]: the smallest reqLevel above it, or -1 when none is left. */
    fun nextLevel(slot: Slot, level: Int): Int =
        slot.slotUnits?.map { it.reqLevel }?.filter { it > level }?.minOrNull() ?: -1

    /** How long a level waits for its preferred units before any loaded unit is taken. */
    fun timeoutFor(slot: Slot, level: Int): Long = LEVEL_TIMEOUT

    companion object {
        const val LEVEL_TIMEOUT = 5000L
    }
}
