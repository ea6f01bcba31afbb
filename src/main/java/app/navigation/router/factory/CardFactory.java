package app.navigation.router.factory;

/** Builds a route entry's target (nothing calls it). */
public interface CardFactory<T> {
}
