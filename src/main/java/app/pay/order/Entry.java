package app.pay.order;

/** One fee item of a pay channel's fee info: its pay code, the page it is for and its text. */
public class Entry {
    public final String key;
    public final int priority;
    public final String value;

    public Entry(String key, int priority, String value) {
        this.key = key;
        this.priority = priority;
        this.value = value;
    }
}
