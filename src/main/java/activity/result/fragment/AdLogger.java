package activity.result.fragment;

/** What a result callback is told of besides the result: the request it answers. */
public final class AdLogger {
    public final int requestCode;

    public AdLogger(int requestCode) {
        this.requestCode = requestCode;
    }
}
