/*
 * Single boolean query that the implementer answers each time isReady is called.
 */
package app.callback.result;

public interface ReadyCheck {

    boolean isReady();

}
