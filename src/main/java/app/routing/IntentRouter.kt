package app.routing

/** The router the app's component hands out (RouteProvider.getProvider); nothing calls into it yet. */
interface IntentRouter {
    class DefaultIntentRouter : IntentRouter
}
