package ads.core

interface AdStoreCallback {
    fun onPrepare()
    fun onError(error: String?)
    fun onReset()
    fun onLoadError(errorMsg: String?)
    fun onRelease()
}
