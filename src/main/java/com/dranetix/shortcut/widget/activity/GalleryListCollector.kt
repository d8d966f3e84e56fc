/*
 * Applies each gallery list emission to the edit-widget activity. A load-more page is appended to
 * the dialog adapter. Otherwise, an empty first page hides the inline gallery, and a non-empty one
 * is added to galleryList and shown in the inline adapter, trimmed to five items. Every emission
 * then ends the dialog's pending load-more and sets whether more can load.
 */
package com.dranetix.shortcut.widget.activity

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.dranetix.shortcut.widget.model.WidgetsListBean
import kotlinx.coroutines.flow.FlowCollector

class GalleryListCollector(val activity: EditWidgetActivity) :
    FlowCollector<WidgetsListBean?> {
    override suspend fun emit(value: WidgetsListBean?) {
        val data = value
        val dialogAdapter = activity.galleryDialogAdapter
        // A null value falls to the else branch and, counting as empty, hides the gallery.
        if (data != null && data.isLoadMore) {
            val listData = data.list
            listData?.let { dialogAdapter?.addData(it) }
        } else {
            if (data?.list.isNullOrEmpty()) {
                activity.binding.llGallery.visibility = View.GONE
                activity.binding.rvGallery.visibility = View.GONE
            } else {
                val list = data?.let { it.list }
                list?.let {
                    activity.galleryList.addAll(it)
                    // The inline gallery shows at most five entries
                    if (it.size > 5) {
                        activity.galleryAdapter.setList(it.subList(0, 5))
                    } else {
                        activity.galleryAdapter.setList(it.subList(0, it.size))
                    }
                }
            }
        }
        dialogAdapter?.loadMoreModule?.loadMoreComplete()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any failure while reading network state counts as offline.
        val activeNet = try {
            cm.activeNetworkInfo
        } catch (ignored: Exception) {
            null
        }
        val hasNetwork = activeNet != null && activeNet.isConnected
        if (hasNetwork) {
            activity.galleryDialogAdapter?.loadMoreModule?.isEnableLoadMore = data?.hasLoadMore ?: false
        } else {
            // When offline, load-more stays enabled even if hasLoadMore is false.
            activity.galleryDialogAdapter?.loadMoreModule?.isEnableLoadMore = true
        }

    }
}
