package app.ads.loader

interface SlotReadyListener {
    fun onReady()
}
