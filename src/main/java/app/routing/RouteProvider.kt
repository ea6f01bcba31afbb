package app.routing

/** What the app's component offers the router: its feature flags and its intent router. */
interface RouteProvider {
    fun isVisibleToUser(): FeatureFlags

    fun getProvider(): IntentRouter
}
