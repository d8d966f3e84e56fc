package adslot

import adloader.AdListener
import com.qisiemoji.mediation.model.Slot

interface AdSlotCallback : AdListener {
    fun onLoaded(slots: List<Slot>?)
}
