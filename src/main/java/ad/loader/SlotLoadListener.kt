package ad.loader

interface SlotLoadListener {
    fun onRetry()
    fun onShown()
    fun onClicked()
    fun onClosed()
    fun onLoaded()
}
