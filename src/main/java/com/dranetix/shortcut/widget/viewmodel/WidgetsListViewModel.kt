/*
 * Fetches pages of widget listings from the remote widgets API on the IO dispatcher and publishes
 * each page through a shared flow that the UI collects. loadData first waits for a collector, then
 * advances or resets the page number and requests that page. It turns a null body or list into an
 * empty list, sets hasLoadMore from whether the page came back full, and may drop photo widgets
 * already in the local library or shuffle the result. Any exception emits an empty page instead.
 */
package com.dranetix.shortcut.widget.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import com.dranetix.shortcut.widget.api.WidgetsListApi
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.model.WidgetsListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import network.ApiProvider
import java.util.Collections
import java.util.Random

class WidgetsListViewModel : ViewModel() {

    private val _widgetsList = MutableSharedFlow<WidgetsListBean?>()
    val widgetsList = _widgetsList.asSharedFlow()
    /**
     * A 1-based page index that persists across calls: a fresh load resets it to 1, a load-more
     * raises it, and a failed request above page 1 lowers it again.
     */
    var pageNum = 1
    /**
     * Appends only items whose category is "photo"; a null list adds nothing.
     */
    private fun addPhotoWidgetInfo(
        localList: MutableList<WidgetInfo>,
        widgets: MutableList<WidgetInfo>?
    ) {
        widgets?.let {
            for (item in widgets) {
                if ("photo" == item.category) {
                    localList.add(item)
                }
            }
        }
    }

    // Returns true if we actually removed any photo widget from the list
    fun filterData(data: MutableList<WidgetInfo>?): Boolean {
        var localChanged = false

        // Returns false without checking the library when the input is null or empty.
        if (data.isNullOrEmpty()) return localChanged

        val widgetLibrary: MutableMap<Int, MutableList<WidgetInfo>> =
            WidgetManager.getWidgetLibrary()

        val localList: MutableList<WidgetInfo> = mutableListOf()
        // Gathers photo widgets from the library lists stored under the small, medium and large
        // size ordinals.
        addPhotoWidgetInfo(localList, widgetLibrary[WidgetSize.SMALL.ordinal])
        addPhotoWidgetInfo(localList, widgetLibrary[WidgetSize.MEDIUM.ordinal])
        addPhotoWidgetInfo(localList, widgetLibrary[WidgetSize.LARGE.ordinal])

        if (localList.isEmpty()) return localChanged

        val iterator: MutableListIterator<WidgetInfo> = data.listIterator()
        var hasRemove = false
        while (iterator.hasNext()) {
            val info: WidgetInfo? = iterator.next()
            // Matching uses WidgetInfo equality, not identity.
            if (localList.any { info == it }) {
                hasRemove = true
                try {
                    iterator.remove()
                } catch (e: Exception) {

                }
            }
        }

        if (!hasRemove) return localChanged

        localChanged = true
        return localChanged
    }

    suspend fun loadData(
        categories: String? = null,
        isLoadMore: Boolean = false,
        isHomeList: Boolean = false
    ) =
        withContext(Dispatchers.IO) {
            // the list collects from STARTED on: a page emitted before that would be lost
            _widgetsList.subscriptionCount.first { it > 0 }
            if (isLoadMore) {
                pageNum++
            } else {
                pageNum = 1
            }
            try {
                // Photo pages request 20 items and all others 10.
                var pageSize = "10"
                if ("photo" == categories) {
                    pageSize = "20"
                }
                val result =
                    ApiProvider.getApi<WidgetsListApi>().getWidgetsList(categories, pageNum.toString(), pageSize)
                if (result.data == null) {
                    result.data = WidgetsListBean(isLoadMore, false, categories, mutableListOf())
                } else if (result.data?.list == null) {
                    result.data?.list = mutableListOf()
                }
                result.data?.isLoadMore = isLoadMore
                // A full page suggests more remain; for example, 10 non-photo items give true and
                // 7 give false.
                if ("photo" == categories) {
                    result.data?.let {
                        it.hasLoadMore = (result.data?.list?.size ?: 0) >= 20
                    }
                } else {
                    result.data?.let {
                        it.hasLoadMore = (result.data?.list?.size ?: 0) >= 10
                    }
                }
                // After the null handling above this is normally the same list as
                // result.data.list, so filtering and shuffling change the emitted page in place.
                val widgetList: MutableList<WidgetInfo> = result.data?.list ?: mutableListOf()

                // Only filter the photo list when it is requested for the home list
                if ("photo" == categories && isHomeList) {
                    // Runs after hasLoadMore is set, so a full page that loses items here still
                    // reports more.
                    filterData(widgetList)
                }

                if (widgetList.size > 1) {
                    // Only lists with no category are shuffled, using a seed taken from uptime.
                    if (categories.isNullOrBlank()) {
                        Collections.shuffle(widgetList, Random(SystemClock.uptimeMillis()))
                    }
                }

                _widgetsList.emit(result.data)
            } catch (e: Exception) {
                // Rolling back lets the next load-more request the same page again.
                if (pageNum > 1) pageNum--
                _widgetsList.emit(WidgetsListBean(isLoadMore, false, categories, mutableListOf()))
            }
        }


}
