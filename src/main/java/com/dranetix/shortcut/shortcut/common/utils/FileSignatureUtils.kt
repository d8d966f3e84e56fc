/*
 * Maps the first three header bytes, written as uppercase hex, to image extensions, and converts a
 * byte array into a string of lowercase two-digit hex pairs.
 */
package com.dranetix.shortcut.shortcut.common.utils

import kotlin.experimental.and

object FileSignatureUtils {

    // 文件头前三个字节（十六进制）到扩展名的映射
    val signatures: Map<String, String> = mapOf(
        "FFD8FF" to "jpg",
        "89504E" to "png",
        "474946" to "gif",
        "524946" to "webp",
        "000001" to "ico",
        "424D36" to "bmp",
        "00000A" to "tga",
        "49492A" to "tif"
    )

    @JvmStatic
    fun toHexString(bArray: ByteArray): String {
        if (bArray.isEmpty()) return ""
        val sb = StringBuilder()
        for (b in bArray) {
            // The mask keeps the value a Byte, and %02x prints a negative Byte as unsigned, e.g.
            // -1 gives "ff" and 10 gives "0a".
            sb.append(String.format("%02x", b and 0xff.toByte()))
        }
        return sb.toString()
    }

}
