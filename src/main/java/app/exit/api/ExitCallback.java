package app.exit.api;

/**
 * 退出前的回调
 */
public interface ExitCallback {
    void onExit();
}
