package ad.loader

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import com.qisiemoji.mediation.model.Slot
import java.util.concurrent.Executor
import kotlin.jvm.internal.n_2
import kotlin.jvm.internal.r_2
import ads.config.AdSourceRegistry
import ads.config.SlotConfig

class NativeAdLoader(
        val mTimer: Handler,
        val mHttpExecutor: Executor,
        val mSlots: SlotConfig?,
        val mAdSourceAdapters: AdSourceRegistry
    ) {
        fun loadNativeAd(context: Context, slotId: String, callback: n_2?) {
            r_2.d("sdk loadNativeAd $slotId")
            if (mSlots != null && mSlots.isEnabled && !mAdSourceAdapters.isDisabled()) {
                val slotItem: Slot? = mSlots.getSlot(slotId)
                if (slotItem != null && (slotItem.slotUnits != null) && slotItem.slotUnits.isNotEmpty()) {
                    loadSlotUnits(context, slotItem, mSlots.nextLevel(slotItem, -1), callback)
                    return
                }
                r_2.d("sdk slotUnit is null")
                callback?.r(slotId)
                return
            }
            r_2.d("sdk mSlots null")
            callback?.r(slotId)
        }
        fun loadSlotUnits(
            context: Context,
            slotUnit: Slot,
            level: Int,
            callback: n_2?
        ) {
            r_2.d("load " + slotUnit.slotId + " level " + level)
            val listener = object: SlotLoadListener {
                override fun onRetry() {
                    if (hasReadyAd(slotUnit.slotId)) {
                        callback?.s(slotUnit.slotId)
                    } else {
                        // Nothing ready at this level: move on to the next level, if there is one
                        val nextLevel = mSlots!!.nextLevel(slotUnit, level)
                        if (nextLevel != -1) {
                            loadSlotUnits(context, slotUnit, nextLevel, callback)
                        } else {
                            callback?.r(slotUnit.slotId)
                        }
                    }
                }

                override fun onShown() {
                    callback?.t(slotUnit.slotId)
                }

                override fun onClicked() {
                    callback?.p(slotUnit.slotId)
                }

                override fun onClosed() {
                    callback?.q(slotUnit.slotId)
                }

                override fun onLoaded() {
                    r_2.d("loaded ${slotUnit.slotUnits} level $level")
                    callback?.s(slotUnit.slotId)
                }

            }
            val timer = mSlots!!.timeoutFor(slotUnit, level)
            val allSlots = mSlots.getSlot(slotUnit.slotId)!!.slotUnits
            val slots = allSlots.filter { level == it.reqLevel }
            val tracker = SlotLoadTracker(this, timer, slotUnit, slots.map { it.unitId }.toTypedArray(), listener)
            mHttpExecutor.execute(tracker.request)
            for (slot in slots) {
                val unitCallback = UnitLoadCallback(tracker, slot)
                if (mSlots.isEnabled) {
                    r_2.d("sdk loadNativeAdBySlotUnit $slot")
                    var loaded = false
                    val sourceAdapterIterator = mAdSourceAdapters.adapters.iterator()
                    while (sourceAdapterIterator.hasNext()) {
                        val sourceAdapter = sourceAdapterIterator.next()
                        if (!sourceAdapter.isSlotSupported(slot.adSource)) {
                            continue
                        }
                        r_2.d("real fetch sdk slotUnit $slot")
                        sourceAdapter.loadAd(context, slot.unitId, unitCallback)
                        loaded = true
                        break
                    }
                    if (!loaded) {
                        r_2.d("sdk mSlots null")
                        unitCallback.r(slot.unitId)
                    }
                } else {
                    r_2.d("sdk mSlots null")
                    unitCallback.r(slot.unitId)
                }
            }
        }

        fun hasReadyAd(slotId: String?): Boolean {
            if (mSlots != null && mSlots.isEnabled && !mAdSourceAdapters.isDisabled()) {
                val slotItem = mSlots.getSlot(slotId)
                if (slotItem != null && slotItem.slotUnits != null && slotItem.slotUnits.isNotEmpty()) {
                    for (slot in slotItem.slotUnits) {
                        for (sourceAdapter in mAdSourceAdapters.adapters) {
                            if (sourceAdapter.isSlotSupported(slot.adSource) && sourceAdapter.supportsUnit(slot.unitId)) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
        fun getReadyAd(slotId: String): AdRequest<*>? {
            if (mSlots != null && mSlots.isEnabled && !mAdSourceAdapters.isDisabled()) {
                val slotItem = mSlots.getSlot(slotId)
                if (slotItem != null && slotItem.slotUnits != null && slotItem.slotUnits.isNotEmpty()) {
                    for (slot in slotItem.slotUnits) {
                        for (sourceAdapter in mAdSourceAdapters.adapters) {
                            if (sourceAdapter.isSlotSupported(slot.adSource) && sourceAdapter.supportsUnit(slot.unitId)) {
                                return sourceAdapter.getAd(slot.unitId)
                            }
                        }
                    }
                }
            }
            return null
        }
        fun showAd(view: Context, req: AdRequest<*>, container: ViewGroup, sourceConfigs:List<AdSourceConfig>) {
            if (mSlots != null && mSlots.isEnabled && sourceConfigs.size >= 1) {
                if (!mAdSourceAdapters.isDisabled()) {
                    // First adapter holding the ad wins, shown with the first config it supports
                    for (adapter in mAdSourceAdapters.adapters) {
                        if (adapter.hasReadyAd(req)) {
                            for (source in sourceConfigs) {
                                if (adapter.isSlotSupported(source.adSource)) {
                                    adapter.showAd(view, req, container, source)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }
