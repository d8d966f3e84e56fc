package app.ads.loader

import android.content.Context
import android.os.Handler
import com.qisiemoji.mediation.model.Slot
import com.qisiemoji.mediation.model.SlotUnit
import ads.config.AdSourceRegistry
import ads.config.SlotConfig
import java.util.concurrent.Executor
import ads.core.AdCallback
import tracking.Analytics

class AdLoader(
    @JvmField
    val handler: Handler,
    @JvmField
    val executor: Executor,
    @JvmField
    val slotConfig: SlotConfig?,
    @JvmField
    val sourceRegistry: AdSourceRegistry,
    @JvmField
    val context: Context
) {

    fun loadSlot(slot: Slot, level: Int, l3: AdCallback?) {
        Analytics.debug("load " + slot.slotId + " level " + level)
        val l = LoadListener(this, slot, level, l3)
        val timeout = slotConfig!!.timeoutFor(slot, level)
        val slotId = slot.slotId
        val inner = ArrayList<SlotUnit>()
        // slot units requested at this level
        for (s in slotConfig.getSlot(slotId)!!.slotUnits) {
            if (level == s.reqLevel) {
                inner.add(s)
            }
        }
        // unit ids of those slot units
        val slotUnits = ArrayList<String>()
        for (s in inner) {
            slotUnits.add(s.unitId)
        }
        val mediations = slotUnits.toTypedArray()
        val timer = SlotUnitLoader(this, timeout, slot, mediations, l)
        executor.execute(timer.timeoutTimer)
        // fetch each unit from the first adapter supporting its source
        for (slotUnit in inner) {
            val outerLoadListener = SlotUnitCallback(timer, slotUnit)
            if (slotConfig != null && slotConfig.isEnabled) {
                Analytics.debug("sdk loadAppOpenAdBySlotUnit $slotUnit")
                var aNull = true
                for (adAdapter in sourceRegistry.adapters) {
                    val supported = adAdapter.isSlotSupported(slotUnit.adSource)
                    if (supported) {
                        Analytics.debug("real fetch sdk slotUnit $slotUnit")
                        adAdapter.fetchAd(context, slotUnit.unitId, outerLoadListener)
                        aNull = false
                        break
                    }
                }
                if (aNull) {
                    Analytics.debug("sdk mSlots null")
                    outerLoadListener.onAdFailed(slotUnit.unitId)
                }
            } else {
                Analytics.debug("sdk mSlots null")
                outerLoadListener.onAdFailed(slotUnit.unitId)
            }
        }
    }


    fun hasCachedAd(slotId: String): Boolean {
        val adapter = sourceRegistry
        val config = slotConfig
        if (config != null && config.isEnabled && !adapter.isDisabled()) {
            val slot = config.getSlot(slotId)
            if (slot != null) {
                if (slot.slotUnits != null && slot.slotUnits!!.size > 0) {
                    var aNull = false
                    for (slotUnit in slot.slotUnits!!) {
                        for (adAdapter in adapter.adapters) {
                            val supported = adAdapter.isSlotSupported(slotUnit.adSource)
                            if (supported) {
                                aNull = adAdapter.hasAd(slotUnit.unitId)
                            }
                            if (aNull) {
                                break
                            }
                        }
                        if (aNull) {
                            break
                        }
                    }
                    // if there is cached
                    if (aNull) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun showAppOpenAd(context: Context, slotId: String) {
        val config = slotConfig
        if (config != null && config.isEnabled && !sourceRegistry.isDisabled()) {
            val slot = config.getSlot(slotId) ?: return
            for (slotUnit in slot.slotUnits ?: return) {
                for (adAdapter in sourceRegistry.adapters) {
                    if (adAdapter.isSlotSupported(slotUnit.adSource) && adAdapter.hasAd(slotUnit.unitId)) {
                        adAdapter.showAd(context, slotUnit.unitId)
                        return
                    }
                }
            }
        }
    }

    class LoadListener(
        @JvmField
        val loader: AdLoader,
        @JvmField
        val slot: Slot,
        @JvmField
        val level: Int,
        @JvmField
        val eventCallback: AdCallback?
    ) : SlotReadyListener {

        override fun onReady() {
            Analytics.debug("loaded " + slot.slotId + " level " + level)
            //called when ready.
            eventCallback?.onAdLoaded(slot.slotId)
        }
    }
}
