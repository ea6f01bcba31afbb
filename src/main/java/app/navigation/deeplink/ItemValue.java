package app.navigation.deeplink;

/** The kind of target a route entry opens (nothing reads it). */
public interface ItemValue {
}
