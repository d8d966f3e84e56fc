/*
 * Wraps a failing Throwable with an integer code and an optional display message.
 */
package com.zalrara.network.exception

class ApiException(
    val throwable: Throwable,
    val code: Int) : Exception(throwable) {
    /**
     * @param displayMessage 展示的错误信息
     */
    var displayMessage: String? = null
}
