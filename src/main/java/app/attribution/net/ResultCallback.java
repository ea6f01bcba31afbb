package app.attribution.net;

public interface ResultCallback {
    void onResult(String settings);
}
