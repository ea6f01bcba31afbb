package app.asset.cache;

/** Keys of the stored parts of the stats endpoint (token, query, scheme) and the meta-data key prefix. */
public final class KeyStrings {
    public static final String hostPart = "app.";
    public static final String tokenPart = "stat_token_part";
    public static final String queryPart = "stat_query_part";
    public static final String schemePart = "stat_scheme_part";

    private KeyStrings() {
    }
}
