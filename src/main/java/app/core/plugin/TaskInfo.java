/*
 * Pairs a name with a string map that is kept as passed, not copied. writeTo puts every entry into
 * the caller's map, overwriting existing keys.
 */
package app.core.plugin;

import java.util.HashMap;

/** A social agent's result: its name and its values. */
public class TaskInfo {
    private final String name;
    private final HashMap<String, String> values;

    public TaskInfo(String name, HashMap<String, String> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public void writeTo(HashMap<String, String> target) {
        target.putAll(values);
    }
}
