package api;

/** A failed request's answer as an error: the code it came back with. */
public class AdEvent extends RuntimeException {

    private final int code;

    public AdEvent(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
