/*
 * Re-queries the manager on each call and emits the result on a shared flow, either whole or
 * filtered by name prefix.
 */
package com.dranetix.shortcut.shortcut.app.applist.viewmodel

import androidx.lifecycle.ViewModel
import app.info.AppInfo
import com.dranetix.shortcut.shortcut.app.applist.manager.AppListManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class AppListViewModel : ViewModel() {

    private val _appList = MutableSharedFlow<List<AppInfo>>()

    val appList: SharedFlow<List<AppInfo>> = _appList

    /**
     * Must be set before either suspend method runs.
     */
    lateinit var appListManager: AppListManager

    suspend fun fetchAppList() {
        _appList.emit(appListManager.queryAppList())
    }

    suspend fun searchApps(prefix: String?) {
        // A null prefix keeps every app; otherwise "ca" keeps "Camera", ignoring case.
        _appList.emit(
            appListManager.queryAppList().filter { prefix?.let { s -> it.appName.startsWith(s, true) } ?: true }
        )
    }

}
