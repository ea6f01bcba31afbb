package app.callback;

public interface ValueCallback2<T> {
    void onValue(T value);
}
