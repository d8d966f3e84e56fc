/*
 * Turns a loaded theme page into pager items and applies them to the preview adapter. Items are
 * built in an awaited async block, each flagged by whether its last icon image is cached. The list
 * keeps a copy of its last real item at the head and of its first real item at the tail, and these
 * copies are rebuilt on each load. It then sets load-more, applies a pending page once, and
 * re-enables swiping.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import android.content.Context
import android.net.ConnectivityManager
import com.dranetix.shortcut.shortcut.app.icons.model.Icon
import com.dranetix.shortcut.shortcut.app.wallpaper.model.PreviewBean
import com.dranetix.shortcut.shortcut.app.themes.model.ThemeBean
import com.dranetix.shortcut.shortcut.common.utils.GlideUtils
import com.dranetix.shortcut.shortcut.common.utils.getBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 返回的theme数据
 */
internal class PreviewActivitySetDataClosure(
    private val bean: ThemeBean?,
    private val activity: PreviewActivity,
    private val loadMore: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (bean == null) {
            return
        }
        // A null bean or null list returns here, before swiping is re-enabled at the end.
        val themeList = bean.list ?: return
        activity.themeBean = bean
        val previews = ArrayList<PreviewBean>()
        scope.async {
            // An exception ends the loop; items already built stay in the list.
            try {
                themeList.let { themeList ->
                    for (theme in themeList) {
                        val preview = PreviewBean(theme)
                        // Only the last icon decides the cache flag; a theme without icons keeps
                        // the item's own default.
                        val lastIcon: Icon? = if (theme.icons.isNullOrEmpty()) {
                            null
                        } else {
                            theme.icons!![theme.icons!!.size - 1]
                        }
                        lastIcon?.img?.let { img ->
                            preview.cache = GlideUtils.isCache(activity, img)
                        }
                        previews.add(preview)
                    }
                }
            } catch (e: Exception) {
            }
        }.await()
        if (loadMore) {
            if (previews.isNotEmpty()) {
                // Drop the old edge copies, append, and rebuild them: [C,A,B,C,A] plus D,E becomes
                // [A,B,C,D,E], then [E,A,B,C,D,E,A].
                val resList = activity.adapter.data
                //List删除第一个第一个
                resList.removeAt(0)
                //List删除最后一个
                resList.removeAt(resList.size - 1)
                //List添加集合
                resList.addAll(previews)
                //复制队列第一个到队列尾
                resList.add(resList[0])
                //复制队列最后一个到队列头
                resList.add(0, resList[resList.size - 2])
                try {
                    activity.adapter.notifyItemChanged(0)
                    activity.adapter.notifyItemChanged(activity.binding.themeViewPager.currentItem + 1)
                    activity.adapter.notifyItemRangeInserted(resList.size - previews.size, previews.size)
                } catch (e: Exception) {
                }
            }
        } else {
            // A first load of [A,B,C] becomes [A,B,C,A], then index 2 copies C to the head:
            // [C,A,B,C,A]; a single item gives [A,A].
            if (previews.isNotEmpty()) {
                //复制队列第一个到队列尾
                previews.add(previews[0])
                //复制队列最后一个到队列头
                if (previews.size > 1) {
                    previews.add(0, previews[previews.size - 2])
                }
            }
            activity.adapter.setList(previews)
        }
        //当前页面分页结束
        activity.adapter.loadMoreModule.loadMoreComplete()
        if (loadMore) {
            //判断是否有无网络
            val mgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val ni = try {
                mgr.activeNetworkInfo
            } catch (e: Exception) {
                null
            }
            // With no connection, or if the lookup throws, load more stays on whatever hasLoadMore
            // says; a first load always enables it.
            if (ni == null || !ni.isConnected) {
                activity.adapter.loadMoreModule.isEnableLoadMore = true
            } else {
                activity.adapter.loadMoreModule.isEnableLoadMore = bean.hasLoadMore
            }
        } else {
            activity.adapter.loadMoreModule.isEnableLoadMore = true
        }
        // -1 means no pending page; the page is applied once, then cleared, with the change
        // callback registered only after the jump.
        if (activity.selectPosition != -1) {
            //加载前看看有没有要显示的页面
            activity.enableLoadMore(activity.selectPosition)
            activity.binding.themeViewPager.setCurrentItem(activity.selectPosition, false)
            activity.binding.themeViewPager.post { activity.refreshScanningRoundView(activity.selectPosition, true) }
            activity.selectPosition = -1
            activity.registerOnPageChangeCallback()
            // The guide is posted when the flag reads true, with true passed as the default.
            if (getBoolean(activity.SHOW_GUIDE, true)) {
                activity.binding.themeViewPager.post { activity.showGuide() }
            }
        }
        activity.canScroll(true)
    }
}
