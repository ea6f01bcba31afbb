package app.core.plugin;

/** Told of a social agent's result (null when no agent took the request). */
public interface InfoCallback {
    void onInfo(TaskInfo info);
}
