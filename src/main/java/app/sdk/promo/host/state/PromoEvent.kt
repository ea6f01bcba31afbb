package app.sdk.promo.host.state

/** What changed in the promo config. */
enum class PromoEvent {
    REFRESH,
    REFRESH_ALL
}
