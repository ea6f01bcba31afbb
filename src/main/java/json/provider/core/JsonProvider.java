package json.provider.core;

import com.google.gson.Gson;

/** The app's shared Gson for the HTTP services. */
public final class JsonProvider {
    private static final Gson GSON = new Gson();

    private JsonProvider() {
    }

    public static Gson get() {
        return GSON;
    }
}
