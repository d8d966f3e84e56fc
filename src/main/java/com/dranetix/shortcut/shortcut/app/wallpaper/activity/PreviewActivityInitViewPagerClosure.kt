/*
 * Moves the preview pager one page forward with swiping turned off, falling back to re-setting the
 * current page without animation if that throws, then asks the theme view model to load the next
 * page.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.activity

import kotlinx.coroutines.CoroutineScope

internal class PreviewActivityInitViewPagerClosure(
    private val activity: PreviewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 关闭滑动
        activity.canScroll(false)
        try {
            activity.binding.themeViewPager.currentItem = activity.binding.themeViewPager.currentItem + 1
        } catch (e: Exception) {
            activity.binding.themeViewPager.setCurrentItem(activity.binding.themeViewPager.currentItem, false)
        }
        // 加载下一页
        activity.themeViewModel.loadData(true)
    }
}
