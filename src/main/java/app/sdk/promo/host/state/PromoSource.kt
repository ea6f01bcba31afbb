package app.sdk.promo.host.state

/** Where a promo config change came from: the app's start, or a later fetch. */
enum class PromoSource {
    DEFAULT,
    REMOTE
}
