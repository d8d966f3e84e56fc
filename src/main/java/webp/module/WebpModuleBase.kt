package webp.module

abstract class WebpModuleBase : BaseModule() {
    @JvmField
    var enabled = true
}
