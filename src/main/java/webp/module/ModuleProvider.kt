package webp.module

interface ModuleProvider {
    val module: BaseModule
}
