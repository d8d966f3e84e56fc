/*
 * Measures how long a named item stays shown and logs a "show" analytics event only when that time
 * reaches a threshold. recordStart must run first to store a start time per name. logShowEvent
 * then checks the elapsed time and removes the entry whether or not it logged, so each start
 * yields at most one event.
 */
package com.dranetix.shortcut.shortcut.common.utils

import android.os.Bundle

import androidx.collection.ArrayMap

import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository

import tracking.Analytics

object ShowTimeTracker {

    val startTimes = ArrayMap<String, Long>()
    var showTime: Long? = null // null=未初始化

    @JvmStatic
    fun logShowEvent(type: String?, name: String?) {
        val key = name ?: return // 键为空直接返回

        startTimes[key]?.let { startTime ->
            // 首次访问时从远程配置加载显示阈值（默认 1000ms）
            showTime = showTime ?: RemoteConfigRepository.getLong("showtime", 1000L)
            if (showTime != null && System.currentTimeMillis() - startTime >= showTime!!) {
                // 显示时长达标，记录显示事件
                Analytics.instance.apply {
                    val bundle = Bundle().apply { putString("name", name) }
                    logEvent(type, "show", bundle)
                }
            }
            startTimes.remove(key) // 处理完移除记录
        }
    }

    @JvmStatic
    fun recordStart(name: String?) {
        name?.let {
            // A second call with the same name overwrites the earlier time, so only the latest
            // start counts.
            startTimes[it] = System.currentTimeMillis() // 记录开始时间
        }
    }

}
