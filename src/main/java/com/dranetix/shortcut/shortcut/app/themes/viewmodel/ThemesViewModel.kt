/*
 * Fetches a paged list of themes on the IO dispatcher and publishes every outcome as a ThemeBean
 * on a shared flow, with an empty bean on failure. pageNum holds the last requested page: a fresh
 * load resets it to 1 and a load-more advances it. The flow has no replay, so a collector must be
 * subscribed before loadData runs or it misses that emission.
 */
package com.dranetix.shortcut.shortcut.app.themes.viewmodel

import androidx.lifecycle.ViewModel
import com.dranetix.shortcut.shortcut.app.themes.api.ThemeApi
import com.dranetix.shortcut.shortcut.app.themes.model.ThemeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import network.ApiProvider

class ThemesViewModel  : ViewModel() {

    private val _themeList = MutableSharedFlow<ThemeBean>()
    val themeList = _themeList.asSharedFlow()
    var pageNum = 1
    suspend fun loadData(isLoadMore: Boolean = false) {
        withContext(Dispatchers.IO) {
            if(isLoadMore){
                pageNum++
            }else{
                pageNum = 1
            }
            try {
                ApiProvider.getApi<ThemeApi>().getThemes(
                    pagenum = pageNum.toString(),
                    pagesize = "10"
                ).run {
                    // A missing body or list becomes an empty list, so collectors never receive a
                    // null list.
                    if (data == null) {
                        data = ThemeBean(isLoadMore, false, mutableListOf())
                    }else{
                        if(data?.list == null){
                            data?.list = mutableListOf()
                        }
                    }
                    data?.isLoadMore = isLoadMore
                    data?.run {
                        // A full page implies more may follow: 10 items gives true, 7 gives false,
                        // so this threshold must match pagesize.
                        hasLoadMore = (list?.size ?: 0) >= 10
                    }
                    _themeList.emit(data!!)
                }
            } catch (e: Exception) {
                // Roll back the page that failed to load and emit an empty result
                if (pageNum > 1)
                    pageNum--
                _themeList.emit(ThemeBean(isLoadMore, false, mutableListOf()))
            }
        }
    }
}
