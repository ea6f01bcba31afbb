/*
 * Supplies a string-to-string parameter map, the same shape trackEvent accepts.
 */
package app.ads.tracking;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams();
}
