/*
 * Binds AppInfo entries to item_app_list rows, and each row shows the app's launcher activity icon
 * and its name. The adapter also holds a CoroutineScope that starts as MainScope and that callers
 * can read or replace.
 */
package com.dranetix.shortcut.shortcut.app.applist.adapter

import app.info.AppInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.common.base.BaseBindViewHolder
import com.dranetix.shortcut.shortcut.databinding.ItemAppListBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope

class AppListAdapter : BaseQuickAdapter<AppInfo, BaseBindViewHolder<ItemAppListBinding>>(R.layout.item_app_list) {
    private var scope: CoroutineScope = MainScope()
    override fun convert(holder: BaseBindViewHolder<ItemAppListBinding>, item: AppInfo) {
        holder.getBinding<ItemAppListBinding>()?.let {
            try {
                // The icon is loaded through the application context's package manager. A null
                // activityInfo passes null, which clears the image.
                it.ivIcon.setImageDrawable(item.activityInfo?.loadIcon(context.applicationContext.packageManager))
            } catch (e: Exception) {
                // A failed icon load leaves the icon unset
                it.ivIcon.setImageDrawable(null)
            }
            it.tvName.text = item.appName
        }
    }

    fun getScope(): CoroutineScope {
        return scope
    }

    /**
     * Only the reference is swapped; the previous scope is not cancelled here.
     */
    fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

}
