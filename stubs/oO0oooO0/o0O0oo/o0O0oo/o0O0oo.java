package oO0oooO0.o0O0oo.o0O0oo;

import com.google.gson.Gson;

/**
 * Stand-in for the obfuscated utility library's Gson holder, to which AppModule hands the app's Gson:
 * it keeps it as the library's shared instance.
 */
public final class o0O0oo {
    private static Gson gson;

    private o0O0oo() {
    }

    public static void oooO0OoO(Gson delegate) {
        gson = delegate;
    }
}
