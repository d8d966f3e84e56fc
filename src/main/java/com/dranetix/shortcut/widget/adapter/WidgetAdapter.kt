/*
 * Builds one list of widget previews of many kinds, where each WidgetInfo goes to an item provider
 * by its view type. All providers are registered at construction with the same widget size and
 * source. Before each bind, the adapter's watchAdDataPos is pushed onto the provider if it is an
 * AbstractWidgetItem, so that provider reads the current value at bind time. Attaching and
 * detaching item views bracket show-time tracking by item name. Recycling releases the background
 * image held in ivBg.
 */
package com.dranetix.shortcut.widget.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.utils.ShowTimeTracker
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import ad.WatchAdHost
import app.widget.item.AbstractWidgetItem
import calendar.DateWidgetItem
import widget.item.CalendarWidgetItem
import widget.item.TimeWidgetItem
import app.widget.item.WidgetItemAdapter
import app.widget.quote.QuoteWidgetAdapter
import app.widget.clock.DmClockHolder
import app.widget.clock.QuicksandClockHolder
import app.widget.clock.BebasClockHolder
import app.widget.clock.DamionClockHolder
import app.widget.clock.ComfortaaClockHolder
import app.widget.clock.NotableClockHolder
import photo.PhotoWidgetItem

class WidgetAdapter(widgetSize: WidgetSize, source: String) : BaseProviderMultiAdapter<WidgetInfo>(), WatchAdHost, LoadMoreModule {
    /**
     * Starts at -1 and is read only in convert, so a change reaches a row the next time that row
     * is bound.
     */
    override var watchAdDataPos = -1

    /**
     * A WidgetInfo can be shown only if its view type matches a provider registered here, so a new
     * kind of widget needs a new provider call in this block.
     */
    init {
        addCalendarProvider(widgetSize, source)
        addClockProvider(widgetSize, source)
        addDigitalClock(widgetSize, source)
        addDailyQuoteProvider(widgetSize, source)
        addPhotoProvider(widgetSize, source)

        watchAdDataPos = -1
    }

    private fun addCalendarProvider(size: WidgetSize, source: String) {
        addItemProvider(DateWidgetItem(size, source))
        addItemProvider(CalendarWidgetItem(size, source))
        addItemProvider(TimeWidgetItem(size, source))
    }

    private fun addClockProvider(size: WidgetSize, source: String) {
        // The six clock looks share the WidgetItemAdapter class and differ only by the clock type
        // constant and layout passed with it.
        addItemProvider(WidgetItemAdapter(WidgetInfo.CLOCK_TYPE_1, R.layout.icc_o, size, source))
        addItemProvider(WidgetItemAdapter(WidgetInfo.CLOCK_TYPE_2, R.layout.icc_t, size, source))
        addItemProvider(WidgetItemAdapter(WidgetInfo.CLOCK_TYPE_3, R.layout.icc_th, size, source))
        addItemProvider(WidgetItemAdapter(WidgetInfo.CLOCK_TYPE_4, R.layout.icc_fo, size, source))
        addItemProvider(WidgetItemAdapter(WidgetInfo.CLOCK_TYPE_5, R.layout.icc_fi, size, source))
        addItemProvider(WidgetItemAdapter(WidgetInfo.CLOCK_TYPE_6, R.layout.icc_si, size, source))
    }

    private fun addDailyQuoteProvider(size: WidgetSize, source: String) {
        addItemProvider(QuoteWidgetAdapter(WidgetInfo.DAILY_QUOTE_TYPE_1, size, source))
        addItemProvider(QuoteWidgetAdapter(WidgetInfo.DAILY_QUOTE_TYPE_2, size, source))
        addItemProvider(QuoteWidgetAdapter(WidgetInfo.DAILY_QUOTE_TYPE_3, size, source))
    }

    private fun addDigitalClock(size: WidgetSize, source: String) {
        addItemProvider(DmClockHolder(size, source))
        addItemProvider(QuicksandClockHolder(size, source))
        addItemProvider(BebasClockHolder(size, source))
        addItemProvider(DamionClockHolder(size, source))
        addItemProvider(ComfortaaClockHolder(size, source))
        addItemProvider(NotableClockHolder(size, source))
    }

    private fun addPhotoProvider(size: WidgetSize, source: String) {
        addItemProvider(PhotoWidgetItem(size, source))
    }

    public override fun convert(holder: BaseViewHolder, item: WidgetInfo) {
        // The provider is found by the holder's view type, which is the value getItemType returned
        // for this row.
        val itemProvider = getItemProvider(holder.itemViewType)
        if (itemProvider is AbstractWidgetItem) {
            itemProvider.watchAdDataPos = watchAdDataPos
        }
        // super.convert hands the bind to that provider, so watchAdDataPos must be copied onto it
        // before this call.
        super.convert(holder, item)
    }

    /**
     * The view type comes from the item itself rather than from its position or class.
     */
    public override fun getItemType(data: List<WidgetInfo>, position: Int): Int {
        return data[position].getViewType()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is -1 when the holder has no current position, and it can fall outside
        // data after the list changes, so the bounds check keeps the lookup from going out of
        // range.
        if (holder.adapterPosition < data.size && holder.adapterPosition >= 0) {
            val item = data[holder.adapterPosition]
            // start show time
            ShowTimeTracker.recordStart(item.name)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // This uses the same guard as on attach. If the position is out of range here, the start
        // recorded on attach gets no matching show event.
        if (holder.adapterPosition < data.size && holder.adapterPosition >= 0) {
            val item = data[holder.adapterPosition]
            // stop show time
            ShowTimeTracker.logShowEvent("widget", item.name)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        try {
            // Clearing both the drawable and the Glide request stops an old or still-loading
            // background from showing in the reused view. Rows without ivBg are skipped by the
            // null-safe call.
            holder.itemView.findViewById<ImageView>(R.id.ivBg)?.let {
                it.setImageDrawable(null)
                Glide.with(it.context).clear(it)
            }
        } catch (ignored: Exception) {
        }
        // Any exception from the clearing is swallowed, so the library's own recycle handling in
        // super still runs.
        super.onViewRecycled(holder)
    }
}
