/*
 * Fetches icon pages of size 10 from IconApi on the IO dispatcher and publishes each result
 * through the iconList shared flow; on any exception it publishes an empty page with the same
 * isLoadMore flag. pageNum holds the paging state across calls.
 */
package com.dranetix.shortcut.shortcut.app.icons.viewmodel

import androidx.lifecycle.ViewModel
import com.dranetix.shortcut.shortcut.app.icons.api.IconApi
import com.dranetix.shortcut.shortcut.app.icons.model.IconList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import network.ApiProvider

class IconsViewModel : ViewModel() {
    private val _iconList = MutableSharedFlow<IconList?>()
    val iconList = _iconList.asSharedFlow()
    var pageNum = 1

    suspend fun loadData(isLoadMore: Boolean = false) {
        withContext(Dispatchers.IO) {
            // A fresh load restarts at page 1, while a load-more pre-increments, so after a first
            // load pageNum goes from 1 to 2.
            pageNum = if (isLoadMore) ++pageNum else 1
            try {
                val itemResult = ApiProvider.getApi<IconApi>().getIcons(pageNum.toString(), "10")
                itemResult.data ?: apply {
                    itemResult.data = IconList(isLoadMore, false, ArrayList())
                }
                // Missing data or a missing list is filled with empty values, so a successful call
                // emits an empty list rather than null.
                itemResult.data?.list ?: apply {
                    itemResult.data?.list = arrayListOf()
                }
                itemResult.data?.isLoadMore = isLoadMore
                // A full page of 10 means more pages may follow.
                itemResult.data?.hasLoadMore = (itemResult.data?.list?.size ?: 0) >= 10
                _iconList.emit(itemResult.data)
            } catch (t: Exception) {
                // Roll back the page that failed to load.
                if (pageNum > 1) --pageNum
                _iconList.emit(IconList(isLoadMore, false, ArrayList()))
            }
        }
    }
}
