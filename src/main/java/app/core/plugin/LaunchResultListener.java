package app.core.plugin;

/** Told of the result of launching another app or a mini program through a social agent. */
public interface LaunchResultListener {
    void onDownloadEvent(String appId, int resultCode, String extra, String errMsg);

    void onResult(int resultCode, String extra, String errMsg);
}
