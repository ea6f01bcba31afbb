package app.callback2;

public interface BooleanCallback {
    void onResult(boolean result);
}
