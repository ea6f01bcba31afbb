package app.analytics.core.common.util;

import app.asset.cache.JsonOptions;

/** The analytics config's name for {@link JsonOptions}' typed JSON reads. */
public final class JsonReader extends JsonOptions {
    private JsonReader() {
    }
}
