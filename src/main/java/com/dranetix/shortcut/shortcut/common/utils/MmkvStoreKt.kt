package com.dranetix.shortcut.shortcut.common.utils

import com.android.billingclient.api.b0_2
import com.google.gson.Gson

// MMKV instance provider
private val mmkvHolder = b0_2(null)

// Shared Gson instance
private val gson = Gson()

fun String.getBoolean(default: Boolean) = runCatching { mmkvHolder.c()?.a(this, default) ?: default }.getOrDefault(default)

fun String.getInt(default: Int) = runCatching { mmkvHolder.c()?.b(this, default) ?: default }.getOrDefault(default)

fun String.getLong() = runCatching { mmkvHolder.c()?.c(this) ?: -1L }.getOrDefault(-1L)

fun String.decodeBoolFlag(default: Boolean) = runCatching { mmkvHolder.c()?.j(this, default) == true }.getOrDefault(false)

fun String.putInt(value: Int) = runCatching { mmkvHolder.c()?.g(this, value) == true }.getOrDefault(false)

fun String.removeKey() = runCatching { mmkvHolder.c()?.m(this) }.isSuccess
