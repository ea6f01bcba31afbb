/*
 * Contract for a named, typed module that is started with a Context and then stopped.
 */
package app.connectivity;

import android.content.Context;

public interface ModuleService {
    String name();

    String getType();

    void start(Context context);

    void stop();
}
