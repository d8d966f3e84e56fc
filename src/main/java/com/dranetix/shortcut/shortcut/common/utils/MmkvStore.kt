/*
 * Wraps the default MMKV store in a holder plus top-level helpers that each read or write one key.
 * Every helper fetches the instance again on each call. Through runCatching, a null instance or a
 * thrown exception becomes the helper's default value instead of an error.
 */
package com.dranetix.shortcut.shortcut.common.utils

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

// MMKV instance provider
class MmkvHolder {
    fun getMmkv(): MMKV? = MMKV.defaultMMKV()

    fun getString(key: String): String? = getMmkv()?.decodeString(key)

    fun putString(key: String, value: String?): Boolean = getMmkv()?.encode(key, value) == true
}

val mmkvHolder = MmkvHolder()

// Shared Gson instance
val gson = Gson()

fun getBoolean(key: String, defaultValue: Boolean) = runCatching { mmkvHolder.getMmkv()?.decodeBool(key, defaultValue) ?: defaultValue }.getOrDefault(defaultValue)

fun getInt(key: String, default: Int) = runCatching { mmkvHolder.getMmkv()?.decodeInt(key, default) ?: default }.getOrDefault(default)

/**
 * There is no caller-supplied default here: -1 comes back when the instance is null or the call
 * throws.
 */
fun getLong(key: String) = runCatching { mmkvHolder.getMmkv()?.decodeLong(key) ?: -1L }.getOrDefault(-1L)

fun decodeBoolFlag(key: String, defValue: Boolean) = runCatching { mmkvHolder.getMmkv()?.encode(key, defValue) == true }.getOrDefault(false)

fun putInt(key: String, value: Int) = runCatching { mmkvHolder.getMmkv()?.encode(key, value) == true }.getOrDefault(false)

fun removeKey(key: String) = runCatching { mmkvHolder.getMmkv()?.removeValueForKey(key) }.isSuccess
