/*
 * Contract for log sinks; the priority constants equal android.util.Log's VERBOSE through ASSERT
 * values.
 */
package logging;

public interface Logger2 {
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    void println(int priority, String tag, String msg, Throwable tr);
}
