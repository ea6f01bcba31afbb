package app.ads.platform.base.plugin.check;

/** Vets an ad condition of the host: checks its parameters, then confirms the result with its extra. */
public interface PluginChecker {
    boolean check(String params);

    boolean verify(boolean checked, String params, String extra);
}
