package sg.dallatix.tangram.component.banner

/** Looks of TangramErrorBanner; the `banner_type` attr picks one by its position. */
enum class TangramErrorBannerType {
    Default,
    Link,
}
