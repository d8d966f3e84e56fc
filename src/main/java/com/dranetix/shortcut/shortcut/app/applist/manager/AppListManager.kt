/*
 * Lists the device's launchable activities as AppInfo entries with their labels and keeps the
 * result in memory. queryAppList returns the cached list while it is fresh; otherwise it asks the
 * package manager on the IO dispatcher and replaces the cache.
 */
package com.dranetix.shortcut.shortcut.app.applist.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.info.AppInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppListManager constructor(@ApplicationContext val context: Context) {
    var lastQueryTime = 0L
    var appList = emptyList<AppInfo>()

    @SuppressLint("QueryPermissionsNeeded")
    suspend fun queryAppList(): List<AppInfo> {
        // A non-empty list is reused for ten minutes after the last query
        if (appList.isEmpty() || (System.currentTimeMillis() - lastQueryTime) >= 600000) {
            // The timestamp is taken before the query starts. For example, with a query at t=0, a
            // call at t=599999 ms returns the cache, while a call at t=600000 queries again.
            lastQueryTime = System.currentTimeMillis()
        } else return appList

        return withContext(Dispatchers.IO) {
            val mainIntent = Intent(Intent.ACTION_MAIN)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Each launcher activity yields one ResolveInfo, so an app with two launcher
            // activities produces two entries.
            val resolveInfoList = context.packageManager.queryIntentActivities(mainIntent, 0)
            appList = resolveInfoList.asSequence()
                .map {
                    AppInfo(
                        it.activityInfo.loadLabel(context.packageManager).toString(),
                        it.activityInfo
                    )
                }.toList()
            return@withContext appList
        }
    }

}
