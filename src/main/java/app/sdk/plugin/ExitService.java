package app.sdk.plugin;

/** The app's exit: confirm, then leave. */
public interface ExitService {
    void onExit();

    void setExitEnabled(boolean enable);

    void exitIfSupported();
}
