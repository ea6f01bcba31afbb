package app.attribution.net;

public interface ErrorCallback {
    void onError(String msg);
}
